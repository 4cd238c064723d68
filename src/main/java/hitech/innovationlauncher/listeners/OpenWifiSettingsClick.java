/*
 * Click listener that opens the system Wi-Fi settings screen, launching the Intent with the
 * Context held statically on HomeFragment.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenWifiSettingsClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
