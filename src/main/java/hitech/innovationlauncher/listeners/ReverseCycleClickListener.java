/*
 * Cycles the home screen's status, player and weather panels in the opposite order to
 * ViewCycleClickListener. For each of the three panels, it checks whether the panel is visible
 * and, if so, calls HomeFragment.animateSwitch with that panel first. It does nothing unless all
 * three layouts exist.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class ReverseCycleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        if (HomeFragment.statusLayout != null &&
                HomeFragment.playerLayout != null &&
                HomeFragment.weatherLayout != null) {

            // Each check reads visibility when it runs, so the three ifs are evaluated in sequence
            // against the current state, not as one choice.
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
