/*
 * Click listener that shows the internal storage settings screen, launched by the owning
 * fragment's startActivity; the owner must be attached to an activity then.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenStorageSettingsClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenStorageSettingsClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        owner.startActivity(intent);
    }
}
