/*
 * Cycles the home screen's status, player and weather panels in the forward order. For each of the
 * three panels, it checks whether the panel is visible and, if so, calls
 * HomeFragment.animateSwitch with that panel first. It does nothing unless all three layouts
 * exist.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class ViewCycleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        if (HomeFragment.statusLayout != null &&
                HomeFragment.playerLayout != null &&
                HomeFragment.weatherLayout != null) {

            // Visibility is checked again before each call, so a switch started by an earlier if
            // can affect the later checks.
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
