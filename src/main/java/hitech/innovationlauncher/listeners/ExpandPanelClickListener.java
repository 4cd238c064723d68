/*
 * Clicking the view fully expands the app drawer's sliding panel.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ExpandPanelClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ExpandPanelClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
