/*
 * Click handler for the password item in the hidden-apps menu. If IS_CONFIGURATION_DONE is set, it
 * removes the password; otherwise it starts ConfigureActivity to set one. In both cases it then
 * hides HiddenAppsActivity.dialog.
 */
package hitech.innovationlauncher.hiddenapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;

class PasswordClickListener implements View.OnClickListener {
    final SharedPreferences prefs;
    final Context context;
    PasswordClickListener(SharedPreferences prefs, Context context){
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if(prefs.getBoolean("IS_CONFIGURATION_DONE", false)){
            // Clearing the flag makes the next menu built by PasswordViewFactory offer to set a
            // password. SAVED_PASSWORD is overwritten with a fixed string, not removed.
            prefs.edit().putBoolean("IS_CONFIGURATION_DONE", false).apply();
            prefs.edit().putString("SAVED_PASSWORD","aaaaa").apply();
            Toast.makeText(context, context.getResources().getString(R.string.passRemoved), Toast.LENGTH_LONG).show();
        }
        else{
            context.startActivity(new Intent(context
                    , ConfigureActivity.class));
        }
        HiddenAppsActivity.dialog.setVisibility(View.GONE);
    }
}
