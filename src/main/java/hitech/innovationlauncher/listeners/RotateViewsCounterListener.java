package hitech.innovationlauncher.listeners;

import android.view.View;

class RotateViewsCounterListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // All three views must exist; if any is null, the tap does nothing.
        if (HomeFragment.firstView != null && HomeFragment.secondView != null && HomeFragment.thirdView != null) {
            // Checks third before second, the reverse of the clockwise order. Each if sees
            // visibility as the earlier ones left it.
            if (HomeFragment.firstView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.firstView, HomeFragment.thirdView, HomeFragment.secondView);
            }
            if (HomeFragment.thirdView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.thirdView, HomeFragment.firstView, HomeFragment.secondView);
            }
            if (HomeFragment.secondView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.secondView, HomeFragment.thirdView, HomeFragment.firstView);
            }
        }
    }
}
