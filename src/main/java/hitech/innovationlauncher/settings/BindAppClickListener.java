/*
 * Click handler used by the app-not-found card: it starts BindAppActivity and then hides the
 * shared popup layout.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.bindappactivity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {
    private final Context context;


    BindAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        {
            // The activity is started with the stored context, so that context must be able to
            // launch activities.
            context.startActivity(
                    new Intent(context, BindAppActivity.class));
        }

        // The popup is hidden only after the launch call returns.
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout
                    .setVisibility(View.GONE);
    }
}
