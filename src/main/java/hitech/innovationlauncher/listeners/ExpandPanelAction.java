/*
 * Swipe listener that sets HomeFragment's static slidingPanel to EXPANDED on an upward swipe.
 * Other swipe directions are not overridden here.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hitech.innovationlauncher.SwipeTouchListener;

class ExpandPanelAction extends SwipeTouchListener{
    final HomeFragment owner;

    ExpandPanelAction(HomeFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSwipeUp() {
        HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
