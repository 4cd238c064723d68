/*
 * Switches the app drawer to grid layout. It highlights the grid icon, dims the list icon, saves
 * the choice and reloads the apps.
 */
package hitech.innovationlauncher.listeners;

import android.graphics.Color;
import android.view.View;

class GridTypeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    GridTypeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.gridIcon.setColorFilter(Color.parseColor("#" + HomeFragment.accentColor));
        // The "#80" prefix puts two hex digits ahead of the accent, which parseColor reads as the
        // alpha byte. This assumes accentColor is six hex digits.
        HomeFragment.listIcon.setColorFilter(Color.parseColor("#80" + HomeFragment.accentColor));
        HomeFragment.prefs.edit().putString("LIST_SELECTED_TYPE", "GRID_TYPE").apply();
        HomeFragment.loadAppsFor(HomeFragment.context, HomeFragment.prefs);
    }
}
