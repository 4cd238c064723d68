/*
 * Sends a click on the battery level to LauncherUtils.openPowerUsage, with the context passed at
 * construction.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class BatteryLevelClickListener implements View.OnClickListener {

    /**
     * Held for the listener's whole life and used on every click.
     */
    final Context context;

    BatteryLevelClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Same action as the help and support listeners.
        LauncherUtils.openPowerUsage(context);
    }
}
