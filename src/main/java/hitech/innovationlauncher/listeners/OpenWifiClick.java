/*
 * Click listener that opens the system Wi-Fi settings screen, started through HomeFragment's
 * static context, not the owner field.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenWifiClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
