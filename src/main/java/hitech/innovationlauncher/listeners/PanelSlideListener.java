/*
 * Links the app drawer's sliding panel to the dock and the pager. While dragging, it cross-fades
 * the dock out and the panel in, and records the offset in the fragment's dragOffset, which the
 * item listeners read. When the panel settles, it snaps the alphas to exact values and enables
 * horizontal paging only when collapsed.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hitech.innovationlauncher.Launcher;

class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    final HomeFragment fragment;

    PanelSlideListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The slide offset runs from 0 when collapsed to 1 when expanded. At 0.25 the dock is 0.75 opaque and the panel 0.25.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The item click and long-click listeners act only when this value equals 1.0f.
        fragment.dragOffset = slideOffset;
        fragment.dockSeat.setVisibility(View.VISIBLE);
        fragment.dockSeat.setAlpha(1.0f - slideOffset);
        fragment.slidingLayout.setAlpha(slideOffset);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

        // Snapping to exact 0 or 1 alpha on settle removes any leftover partial fade from the last
        // slide callback.
        if (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            fragment.dockSeat.setVisibility(View.VISIBLE);
            fragment.dockSeat.setAlpha(1.0f);
            fragment.slidingLayout.setAlpha(0.0f);

            if (Launcher.viewPager != null) {
                // Paging is allowed only when collapsed, so horizontal swipes inside an open
                // drawer do not change pages.
                Launcher.viewPager.setPagingEnabled(true);
            }

        } else if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            fragment.dockSeat.setAlpha(0.0f);
            fragment.slidingLayout.setAlpha(1.0f);
            // Once expanded, the dock is removed from layout. onPanelSlide makes it visible again
            // as soon as dragging resumes.
            fragment.dockSeat.setVisibility(View.GONE);

            if (Launcher.viewPager != null) {
                Launcher.viewPager.setPagingEnabled(false);
            }
        }
    }
}
