/*
 * Opens the shared sliding-up panel fully on tap, acting on the static HomeFragment.slidingPanel
 * rather than on the fragment passed in.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ExpandPanelListener implements View.OnClickListener {
    final HomeFragment fragment;

    ExpandPanelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
