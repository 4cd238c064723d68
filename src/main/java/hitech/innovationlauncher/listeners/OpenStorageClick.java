/*
 * Click listener that opens internal storage settings via the owning HomeFragment's startActivity,
 * which needs the fragment attached to an activity at tap time.
 */
package hitech.innovationlauncher.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenStorageClick implements View.OnClickListener {
    final HomeFragment owner;

    OpenStorageClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        owner.startActivity(intent);
    }
}
