/*
 * Shows the now-playing panel on tap, but on Android 6.0 and later only once storage read
 * permission has been granted.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import hitech.innovationlauncher.Launcher;

class ShowPlayerListener implements View.OnClickListener {
    final Context context;

    ShowPlayerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission, the request is sent through Launcher.mainActivity with
            // Launcher.permissionRequestCode and the panel is left as it is on this tap; below API
            // 23 the permission comes at install time.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, Launcher.permissionRequestCode);
            } else {
                Launcher.nowPlayingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Launcher.nowPlayingLayout.setVisibility(View.VISIBLE);
        }
    }
}
