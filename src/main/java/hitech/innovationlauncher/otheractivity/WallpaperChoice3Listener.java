/*
 * Click handler for wallpaper choice 3: it stores 3 under LauncherState.selectedWallpaperKey in
 * BackGroundWallpaper's preferences, sets LauncherState.isNotified, hides the shared popup if
 * present, and closes the wallpaper screen.
 */
package hitech.innovationlauncher.otheractivity;

import android.view.View;

import hitech.innovationlauncher.LauncherState;

class WallpaperChoice3Listener implements View.OnClickListener {
    final BackGroundWallpaper wallpaper;

    WallpaperChoice3Listener(BackGroundWallpaper bk) {
        // The screen that finish() is called on after the choice.
        wallpaper = bk;
    }

    @Override
    public void onClick(View v) {

        BackGroundWallpaper.preferences.edit().putInt(LauncherState.selectedWallpaperKey, 3).apply();
        LauncherState.isNotified = true;
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout.setVisibility(View.GONE);

        wallpaper.finish();
    }
}
