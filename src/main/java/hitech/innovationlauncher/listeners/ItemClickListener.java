/*
 * Opens the app for a tapped drawer item. The item view carries the activity and package string in
 * its ACTIVITY_AND_PKG_STR_TAG tag.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;
import android.widget.AdapterView;

import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    ItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // dragOffset is written by PanelSlideListener. Taps only act when the panel is fully
        // expanded, offset exactly 1.0.
        if (fragment.dragOffset == 1.0f) {
            LauncherUtils.openTarget(HomeFragment.context, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));
        }
    }
}
