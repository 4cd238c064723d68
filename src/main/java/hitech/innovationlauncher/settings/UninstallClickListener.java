/*
 * Starts the system uninstall screen for the package named in packageArgs[1], records in
 * preferences that packages changed, and hides the shared popup.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import hitech.innovationlauncher.LauncherState;

class UninstallClickListener implements View.OnClickListener {
    final String[] packageArgs;
    final Context context;
    final SharedPreferences preferences;

    UninstallClickListener(String[] packageArgs, Context context, SharedPreferences preferences) {
        this.packageArgs = packageArgs;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("package:" + packageArgs[1]);

        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 14)
            intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
        context.startActivity(intent);
        // The flag is set as soon as the activity is started, not when the uninstall completes, so
        // it only marks that a change may have happened; apply writes it in the background.
        preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout.setVisibility(View.GONE);
    }
}
