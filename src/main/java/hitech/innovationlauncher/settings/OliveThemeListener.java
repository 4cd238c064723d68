package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * This class is used to set the theme on olive color.
 * Check {@link ThemePicker} for how and where this class is used.
 */
class OliveThemeListener implements View.OnClickListener {

    final SharedPreferences preferences;

    final Activity activity;

    OliveThemeListener(SharedPreferences preferences, Activity activity) {

        this.preferences = preferences;
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        // The hex string has no leading '#'. It must match the olive swatch color in ThemePicker
        // so the picked swatch becomes the theme.
        ThemePicker.applyTheme(this.preferences,this.activity,"808000");
    }
}
