/*
 * Click listener that applies a preset colour via ThemePicker.applyTheme, as six hex RGB digits
 * and no leading '#', matching ColorSelectListener's output.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetYellowThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetYellowThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "FFCD02");
    }
}
