/*
 * Starts the BackGroundWallpaper activity when its view is clicked, using the context given at
 * construction.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.otheractivity.BackGroundWallpaper;

/**
 * This class starts wallpaper activity.
 *
 * @see hitech.innovationlauncher.otheractivity.BackGroundWallpaper
 */
class WallpaperListener implements View.OnClickListener {

    final Context context;

    WallpaperListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

       // Only starts the activity; unlike the share and hidden-apps listeners, it leaves the popup
       // layout as it is.
       context.startActivity(new Intent(this.context,BackGroundWallpaper.class));
    }
}
