/*
 * Starts the hidden-apps activity when clicked, then hides the launcher's shared popup layout if
 * one exists.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;

/**
 * Opens {@link HiddenAppsActivity} and hides the popup layout.
 *
 * @see HiddenAppsActivity
 */
class HiddenAppsListener implements View.OnClickListener {

    final Context context;

    HiddenAppsListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        context.startActivity(new Intent(context,HiddenAppsActivity.class));

        // The popup is static shared state in LauncherState and may not have been created yet, so
        // it is checked for null before being hidden.
        if(LauncherState.popupLayout!=null){

            LauncherState.popupLayout.setVisibility(View.GONE);
        }
    }
}
