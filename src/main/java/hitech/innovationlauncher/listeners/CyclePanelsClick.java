/*
 * Click listener that changes which of HomeFragment's three shared panels (status, player,
 * weather) is shown. For each panel that is visible, it passes that panel first to
 * HomeFragment.animateSwitch and the other two after it. CyclePanelsReverseClick passes the same
 * panels with the last two arguments swapped.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class CyclePanelsClick implements View.OnClickListener {
    final HomeFragment owner;

    CyclePanelsClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Returns at once if any of the three static layouts is still null, because every branch
        // uses all three.
        if (HomeFragment.statusLayout == null || HomeFragment.playerLayout == null || HomeFragment.weatherLayout == null) return;
        // These are separate ifs, not else-ifs, so each visibility is read after any animateSwitch
        // call made earlier in the same tap.
        if (HomeFragment.statusLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.statusLayout,HomeFragment.playerLayout,HomeFragment.weatherLayout);
        }
        if (HomeFragment.playerLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.playerLayout,HomeFragment.statusLayout,HomeFragment.weatherLayout);
        }
        if (HomeFragment.weatherLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.weatherLayout,HomeFragment.playerLayout,HomeFragment.statusLayout);
        }
    }
}
