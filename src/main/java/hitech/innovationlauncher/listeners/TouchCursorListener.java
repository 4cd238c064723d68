/*
 * When the search field is touched, it shows the text cursor and hides the search underline.
 */
package hitech.innovationlauncher.listeners;

import android.view.MotionEvent;
import android.view.View;

class TouchCursorListener implements View.OnTouchListener {

    final HomeFragment fragment;

    TouchCursorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        HomeFragment.searchField.setCursorVisible(true);
        HomeFragment.searchLine.setVisibility(View.GONE);
        // Returning false does not consume the event, so the field still handles the touch, such
        // as placing the cursor.
        return false;
    }
}
