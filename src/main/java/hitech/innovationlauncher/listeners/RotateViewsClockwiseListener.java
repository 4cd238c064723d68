/*
 * Cycles the three home panels (status, player, weather) on tap by calling
 * HomeFragment.animateSwitch with whichever of them is visible as the first argument.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class RotateViewsClockwiseListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Nothing happens until all three layouts exist. The checks run one after another, status
        // then player then weather, each reading visibility after any earlier switch call.
        if (HomeFragment.statusLayout != null && HomeFragment.playerLayout != null && HomeFragment.weatherLayout != null) {
            if (HomeFragment.statusLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.statusLayout, HomeFragment.playerLayout, HomeFragment.weatherLayout);
            }
            if (HomeFragment.playerLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.playerLayout, HomeFragment.statusLayout, HomeFragment.weatherLayout);
            }
            if (HomeFragment.weatherLayout.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.weatherLayout, HomeFragment.playerLayout, HomeFragment.statusLayout);
            }
        }
    }
}
