/*
 * Opens the system screen for choosing the default home app, falling back to the general settings
 * screen on older devices.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class HomeSettingsListener implements View.OnClickListener {

    final Context context;

    HomeSettingsListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // ACTION_HOME_SETTINGS exists only from API level 21, so lower levels open the main
        // Settings screen instead.
        if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0 or newer
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        } else {
            // below android 5.0
            intent = new Intent(Settings.ACTION_SETTINGS);
        }

        this.context.startActivity(intent);
    }
}
