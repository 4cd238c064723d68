/*
 * Click listener that passes ThemePicker.applyTheme a fixed colour in six-digit hex with no '#',
 * the same format ColorSelectListener derives from the picker.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetTealThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetTealThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "008080");
    }
}
