/*
 * Click listener that applies a fixed theme colour through ThemePicker.applyTheme. The colour is
 * written as six hex RGB digits without '#', the same form ColorSelectListener passes for picked
 * colours.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetBeigeThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetBeigeThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "E4DDCA");
    }
}
