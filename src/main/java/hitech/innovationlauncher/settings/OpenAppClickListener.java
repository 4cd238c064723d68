/*
 * Click handler that tries to launch the stored package through LauncherUtils.launchTarget. On
 * success it calls openAppSettings for that package, and otherwise it shows an "App not found"
 * toast.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;

class OpenAppClickListener implements View.OnClickListener {
    private final Context context;
    private final String packageName;
    OpenAppClickListener(Context context, String packageName){
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // The third argument is null and the last is the fixed mode string "OPEN_FOR_PACKAGE"; the
        // boolean result picks the branch below.
        boolean isOpen = LauncherUtils.launchTarget(
                context,
                context.getPackageManager(),
                null,
                packageName,
                "OPEN_FOR_PACKAGE");

        if(isOpen)
            LauncherUtils.openAppSettings(context,packageName);
        else
            Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();

        // The popup is hidden after either branch.
        if(LauncherState.popupLayout!=null)
            LauncherState.popupLayout.setVisibility(View.GONE);

    }
}
