/*
 * Cycles the three home panels on tap, passing the visible one first to HomeFragment.animateSwitch
 * with the other two in the reverse order used by RotateViewsClockwiseListener.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class RotateViewsCounterListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Nothing happens until all three layouts exist. Here the checks run status, then weather,
        // then player, each seeing the visibility left by earlier calls.
        if (HomeFragment.statusLayout != null && HomeFragment.playerLayout != null && HomeFragment.weatherLayout != null) {
            if (HomeFragment.statusLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.statusLayout, HomeFragment.weatherLayout, HomeFragment.playerLayout);
            }
            if (HomeFragment.weatherLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.weatherLayout, HomeFragment.statusLayout, HomeFragment.playerLayout);
            }
            if (HomeFragment.playerLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.playerLayout, HomeFragment.weatherLayout, HomeFragment.statusLayout);
            }
        }
    }
}
