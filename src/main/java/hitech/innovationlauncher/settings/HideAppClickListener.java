/*
 * Hides one app from the launcher when its popup option is clicked: the package name goes into the
 * hidden-apps table, the shared pending-update flag is raised, the app list is reloaded, a short
 * toast confirms it, and the shared popup is hidden.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.listeners.HomeFragment;

class HideAppClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;
    final SharedPreferences preferences;

    HideAppClickListener(Context context, String packageName, SharedPreferences preferences) {
        this.context = context;
        this.packageName = packageName;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // The insert finishes and the database is closed before loadAppsFor runs, so the reload
        // already sees the package as hidden.
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        database.insertHiddenApp(packageName);
        database.close();
        LauncherState.hasPendingUpdate = true;
        HomeFragment.loadAppsFor(context, preferences);
        Toast.makeText(context, context.getResources().getString(R.string.appHided), Toast.LENGTH_SHORT).show();
        if (LauncherState.popupLayout != null) {
            LauncherState.popupLayout.setVisibility(View.GONE);
        }
    }
}
