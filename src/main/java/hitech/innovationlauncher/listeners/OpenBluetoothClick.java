/*
 * Click listener that opens the system Bluetooth settings screen, starting the Intent through
 * HomeFragment's static context instead of the owner field.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenBluetoothClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenBluetoothClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
