/*
 * Switches the app drawer to list layout. It highlights the list icon, dims the grid icon, saves
 * the choice and reloads the apps.
 */
package hitech.innovationlauncher.listeners;

import android.graphics.Color;
import android.view.View;

class ListTypeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ListTypeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The "#66" alpha prefix dims the inactive grid icon, and the accentColor is expected to
        // be six hex digits.
        HomeFragment.gridIcon.setColorFilter(Color.parseColor("#66" + HomeFragment.accentColor));
        HomeFragment.listIcon.setColorFilter(Color.parseColor("#" + HomeFragment.accentColor));
        HomeFragment.prefs.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        HomeFragment.loadAppsFor(HomeFragment.context, HomeFragment.prefs);
    }
}
