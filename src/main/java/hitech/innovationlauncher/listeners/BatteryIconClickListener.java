/*
 * Opens the power usage screen through LauncherUtils when the battery icon is clicked, using the
 * context captured when the listener was built.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class BatteryIconClickListener implements View.OnClickListener {

    /**
     * Held for the listener's whole life and used on every click.
     */
    final Context context;

    BatteryIconClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Same action as the help and feedback listeners.
        LauncherUtils.openPowerUsage(context);
    }
}
