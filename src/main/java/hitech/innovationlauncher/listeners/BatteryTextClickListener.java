/*
 * Sends a click on the battery text to LauncherUtils.openPowerUsage, using the context stored at
 * construction.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class BatteryTextClickListener implements View.OnClickListener {

    /**
     * Held for the listener's whole life; the clicked view is not used.
     */
    final Context context;

    BatteryTextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Help, support and feedback clicks all call openPowerUsage.
        LauncherUtils.openPowerUsage(context);
    }
}
