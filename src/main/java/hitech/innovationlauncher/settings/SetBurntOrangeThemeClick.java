/*
 * Click listener that passes a fixed colour to ThemePicker.applyTheme, written as six hex digits
 * with no leading '#', matching what ColorSelectListener produces.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetBurntOrangeThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetBurntOrangeThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "A04000");
    }
}
