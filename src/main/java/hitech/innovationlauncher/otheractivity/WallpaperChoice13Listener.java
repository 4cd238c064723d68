/*
 * Click handler for wallpaper choice 13: it stores 13 under LauncherState.selectedWallpaperKey in
 * BackGroundWallpaper's preferences, sets LauncherState.isNotified, hides the shared popup if
 * present, and closes the wallpaper screen.
 */
package hitech.innovationlauncher.otheractivity;

import android.view.View;

import hitech.innovationlauncher.LauncherState;

class WallpaperChoice13Listener implements View.OnClickListener {
    final BackGroundWallpaper wallpaper;

    WallpaperChoice13Listener(BackGroundWallpaper bk) {
        // The screen that finish() is called on after the choice.
        wallpaper = bk;
    }

    @Override
    public void onClick(View v) {

        BackGroundWallpaper.preferences.edit().putInt(LauncherState.selectedWallpaperKey, 13).apply();
        LauncherState.isNotified = true;
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout.setVisibility(View.GONE);

        wallpaper.finish();
    }
}
