/*
 * Click listener that mirrors CyclePanelsClick, the panel-cycling counterpart. For whichever of
 * HomeFragment's three shared panels is visible, it calls HomeFragment.animateSwitch with that
 * panel first. The other two follow in the opposite order to the forward listener, which makes the
 * rotation run the other way.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class CyclePanelsReverseClick implements View.OnClickListener {
    final HomeFragment owner;

    CyclePanelsReverseClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Bails out if any shared layout is null, since each branch passes all three to
        // animateSwitch.
        if (HomeFragment.statusLayout == null || HomeFragment.playerLayout == null || HomeFragment.weatherLayout == null) return;
        // Each check is its own if, so a later check sees visibility as left by an earlier
        // animateSwitch call in this tap.
        if (HomeFragment.statusLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.statusLayout,HomeFragment.weatherLayout,HomeFragment.playerLayout);
        }
        if (HomeFragment.weatherLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.weatherLayout,HomeFragment.statusLayout,HomeFragment.playerLayout);
        }
        if (HomeFragment.playerLayout.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.playerLayout,HomeFragment.weatherLayout,HomeFragment.statusLayout);
        }
    }
}
