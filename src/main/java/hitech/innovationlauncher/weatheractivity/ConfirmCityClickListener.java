/*
 * Passes WeatherActivity.lastCityJson, together with the preferences given at construction, to
 * WeatherActivity.applyWeatherJson, then hides the shared overlay.
 */
package hitech.innovationlauncher.weatheractivity;

import android.content.SharedPreferences;
import android.view.View;

import hitech.innovationlauncher.LauncherState;

/**
 * Handles the yes choice: clears the cached city from the stored city JSON, then closes the
 * overlay.
 */
class ConfirmCityClickListener implements View.OnClickListener {

    /**
     * Given at construction rather than read from WeatherActivity.prefs.
     */
    final SharedPreferences prefs;

    ConfirmCityClickListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // lastCityJson is a static, so it must be set before this click.
        WeatherActivity.applyWeatherJson(prefs, WeatherActivity.lastCityJson);
        LauncherState.overlayLayout.setVisibility(View.GONE);
    }

}
