/*
 * Click listener that applies a preset theme colour via ThemePicker.applyTheme. The colour is a
 * six-digit hex RGB string without '#', as ColorSelectListener also supplies.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetIndigoThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetIndigoThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "5856D6");
    }
}
