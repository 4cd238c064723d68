/*
 * Handles state changes of the Fahrenheit radio button. It mirrors the Celsius listener with the
 * mapping reversed. Online, it stores the unit and a weather-changed flag, updates the unit label
 * and redraws the temperatures. Offline, it shows a toast. Both branches hide the launcher
 * overlay.
 */
package hitech.innovationlauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class FahrenheitCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final Context context;

    FahrenheitCheckedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (LauncherUtils.isNetworkConnected(context)) {

            // Fires on both check and uncheck. When Celsius is picked, this button's unchecking
            // maps to C, so both radio listeners agree on the unit.
            if (buttonView.isChecked()) {
                UnitSelectionPanel.unit = "F";
            } else {
                UnitSelectionPanel.unit = "C";
            }

            WeatherActivity.tempUnitView.setText(context.getResources().getString("C".equals(UnitSelectionPanel.unit) ? R.string.celsius : R.string.fahrenheit));
            WeatherActivity.prefs.edit().putString(LauncherState.tempUnitKey, UnitSelectionPanel.unit).apply();
            WeatherActivity.prefs.edit().putBoolean(LauncherState.isWeatherChangedKey, true).apply();
            // Runs after both preference writes; apply() updates memory immediately, so the
            // preferences passed here already hold the new unit and flag.
            WeatherActivity.refreshTemperatureViews(WeatherActivity.prefs);
            LauncherState.overlayLayout.setVisibility(View.GONE);
        } else {
            String msg = context.getResources().getString(R.string.connectToInternet);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            LauncherState.overlayLayout.setVisibility(View.GONE);
        }

    }

}
