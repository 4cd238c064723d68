/*
 * On a long press of a drawer item, it fills the shared popup with that app's menu and shows it.
 * The menu is built from the item's name and activity/package tags and from HomeFragment's static
 * settings.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.settings.AppMenuBuilder;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HomeFragment fragment;

    ItemLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.dragOffset == 1.0f) {
            // The popup's first child must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout frame = (RelativeLayout) LauncherState.popupLayout.getChildAt(0);
            // Clearing the frame first removes any previous app's menu, so only the new one shows.
            frame.removeAllViews();
            frame.addView(AppMenuBuilder.buildAppMenu(HomeFragment.context,
                    HomeFragment.screenWidth,
                    String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)),
                    String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),
                    HomeFragment.accentColor,
                    HomeFragment.prefs,
                    HomeFragment.typeface));
            LauncherState.popupLayout.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press even while the panel is not fully expanded.
        return true;
    }
}
