/*
 * Reloads the home screen app list when a package is added or fully removed. Both branches do the
 * same thing: when HomeFragment.context is set, they write IS_PACKAGE_ADDED_REMOVED as true to the
 * private preferences file, read it back, reset it to false and call HomeFragment.loadAppsFor.
 * Other broadcast actions are ignored.
 */
package hitech.innovationlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import hitech.innovationlauncher.listeners.HomeFragment;

public class AppListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final SharedPreferences myPrefs = context.getSharedPreferences("hitech.innovationlauncher",
                Context.MODE_PRIVATE);

        if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())) {
            // With no HomeFragment context the broadcast changes nothing, not even the flag.
            if (HomeFragment.context != null) {
                myPrefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",
                        true).apply();

                // apply() updates the in-memory preferences at once, so this read sees the true
                // just written.
                if (myPrefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
                    myPrefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",
                            false).apply();

                    HomeFragment.loadAppsFor(HomeFragment.context, myPrefs);
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (HomeFragment.context != null) {
                myPrefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",
                        true).apply();

                if (myPrefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
                    myPrefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",
                            false).apply();

                    HomeFragment.loadAppsFor(HomeFragment.context, myPrefs);
                }
            }
        }
    }
}
