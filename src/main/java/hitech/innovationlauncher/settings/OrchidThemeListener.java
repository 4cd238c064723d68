package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * This class is used to set the theme on orchid color.
 * Check {@link ThemePicker} for how and where this class is used.
 */
class OrchidThemeListener implements View.OnClickListener {

    final SharedPreferences preferences;

    final Activity activity;

    OrchidThemeListener(SharedPreferences preferences, Activity activity) {

        this.preferences = preferences;
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        // The hex string has no leading '#'. It must match the orchid swatch color in ThemePicker
        // so the picked swatch becomes the theme.
        ThemePicker.applyTheme(this.preferences,this.activity,"C86EDF");
    }
}
