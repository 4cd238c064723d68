/*
 * Click listener that hands ThemePicker.applyTheme a constant colour: six hex RGB digits and no
 * leading '#', the same shape ColorSelectListener passes.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SetRedThemeClick implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    SetRedThemeClick(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemePicker.applyTheme(preferences, activity, "FF0000");
    }
}
