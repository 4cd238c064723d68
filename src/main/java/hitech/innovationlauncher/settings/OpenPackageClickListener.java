/*
 * Opens the details screen for the package named in packageArgs[1], then hides the shared popup.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherState;

class OpenPackageClickListener implements View.OnClickListener {
    final String[] packageArgs;
    final Context context;

    OpenPackageClickListener(String[] packageArgs, Context context) {
        this.packageArgs = packageArgs;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The length check skips the open when no package name is present, but the popup is still
        // hidden either way.
        if(packageArgs.length>1) AppMenuBuilder.openAppDetails(packageArgs[1], context);
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout.setVisibility(View.GONE);
    }
}
