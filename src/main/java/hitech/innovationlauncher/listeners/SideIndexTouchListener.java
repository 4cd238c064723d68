/*
 * Drives the side index from raw touch events. It stores the touch's y position in
 * HomeFragment.scrollPosition, asks HomeFragment to scroll to the matching section, shows the
 * letter view and records in preferences that the index has been touched.
 */
package hitech.innovationlauncher.listeners;

import android.view.MotionEvent;
import android.view.View;

import hitech.innovationlauncher.Launcher;

/**
 * Scrolls the app list to the section under the finger on the side index and shows its letter.
 */
class SideIndexTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, including moves and the final lift, updates the position, so dragging keeps
        // scrolling.
        HomeFragment.scrollPosition = event.getY();
        HomeFragment.scrollToCurrentSection();
        HomeFragment.alphabetIndex.setVisibility(View.VISIBLE);
        Launcher.preferences.edit().putBoolean("INDEX_TOUCHED", true).apply();
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
