/*
 * Sends a click to LauncherUtils.openPowerUsage; neither the clicked view nor the click itself
 * plays any part.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class OpenPowerUsageClick implements View.OnClickListener {
    final HomeFragment owner;
    /**
     * The context every click passes on.
     */
    final Context context;

    OpenPowerUsageClick(HomeFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Opens power usage through LauncherUtils with the context given at construction, not
        // HomeFragment.context.
        LauncherUtils.openPowerUsage(context);
    }
}
