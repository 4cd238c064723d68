/*
 * Hides the alphabet index whenever the list's scroll state changes and clears the saved
 * INDEX_TOUCHED flag.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;
import android.widget.AbsListView;

import hitech.innovationlauncher.Launcher;

class ListScrollListener implements AbsListView.OnScrollListener {

    final HomeFragment fragment;

    ListScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (HomeFragment.alphabetIndex != null) {
            HomeFragment.alphabetIndex.setVisibility(View.INVISIBLE);
        }
        // This flag goes to Launcher.preferences, not to HomeFragment.prefs. It is written on
        // every scroll-state change, including when scrolling stops.
        Launcher.preferences.edit().putBoolean("INDEX_TOUCHED", false).apply();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //not used
    }
}
