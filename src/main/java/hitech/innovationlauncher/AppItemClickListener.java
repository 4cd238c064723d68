/*
 * Handles taps and long presses on app views whose tags carry the app name and package. Both paths
 * first record the view in LauncherState.selectedView. A tap passes the package to
 * LauncherUtils.openTarget, while a long press fills the popup's first child with a tile from
 * TileFactory and shows the popup.
 */
package hitech.innovationlauncher;

import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.settings.TileFactory;

public class AppItemClickListener implements View.OnLongClickListener, View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (v != null) {
            LauncherState.selectedView = v;

            // String.valueOf turns a missing tag into the text "null", which is then passed on as
            // the package name.
            String packageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

            LauncherUtils.openTarget(Launcher.appContext, packageName);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        LauncherState.selectedView = view;

        if (view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null) {
            String appName = String.valueOf(view.getTag(R.string.APP_NAME));
            String packageName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));

            RelativeLayout overlayLayout = (RelativeLayout)LauncherState.popupLayout.getChildAt(0);

            overlayLayout.removeAllViews();

            overlayLayout.addView(TileFactory.buildTile(Launcher.mainActivity,
                    Launcher.screenWidth,
                    Launcher.themeColor,
                    appName,
                    packageName,
                    Launcher.typeface));

            LauncherState.popupLayout.setVisibility(View.VISIBLE);
        }

        // Returns true even when no tile was shown, so the long press is always consumed.
        return true;
    }
}
