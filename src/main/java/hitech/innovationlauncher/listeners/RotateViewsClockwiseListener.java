package hitech.innovationlauncher.listeners;

import android.view.View;

class RotateViewsClockwiseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // All three views must exist; if any is null, the tap does nothing.
        if (HomeFragment.firstView != null && HomeFragment.secondView != null && HomeFragment.thirdView != null) {
            // These are separate ifs, not else-if, so later checks see visibility as earlier
            // switches in the same tap left it.
            if (HomeFragment.firstView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.firstView, HomeFragment.secondView, HomeFragment.thirdView);
            }
            if (HomeFragment.secondView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.secondView, HomeFragment.firstView, HomeFragment.thirdView);
            }
            if (HomeFragment.thirdView.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.thirdView, HomeFragment.secondView, HomeFragment.firstView);
            }
        }
    }
}
