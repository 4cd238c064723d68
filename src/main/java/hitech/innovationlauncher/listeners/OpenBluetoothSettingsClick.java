/*
 * Click listener that opens the system Bluetooth settings screen, launching it with the Context
 * held statically on HomeFragment.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenBluetoothSettingsClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenBluetoothSettingsClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
