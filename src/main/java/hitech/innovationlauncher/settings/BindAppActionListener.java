/*
 * Click handler that starts BindAppActivity and then hides the shared LauncherState.popupLayout if
 * one exists.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.bindappactivity.BindAppActivity;

class BindAppActionListener
        implements View.OnClickListener{
    private final Context context;
    BindAppActionListener(Context context){
        this.context = context;
    }
    @Override
    public void onClick(View v) {

        context.startActivity(
                new Intent(context, BindAppActivity.class));

        // The popup is static shared state and may not have been created yet, hence the null
        // check.
        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout
                    .setVisibility(View.GONE);
    }
}
