/*
 * Handles state changes of the Celsius radio button. With a network connection, it turns the
 * button state into a unit code, shows that unit's name, stores the code with a weather-changed
 * flag and redraws the temperatures. Without a connection it only shows a toast. Both branches
 * hide the launcher overlay.
 */
package hitech.innovationlauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class CelsiusCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final Context context;

    CelsiusCheckedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (LauncherUtils.isNetworkConnected(context)) {

            // The group calls this when Celsius is picked and also when it is unchecked because
            // Fahrenheit was picked. Unchecked therefore maps to F, so both radio listeners settle
            // on the same unit.
            if (buttonView.isChecked()) {
                UnitSelectionPanel.unit = "C";
            } else {
                UnitSelectionPanel.unit = "F";
            }

            WeatherActivity.tempUnitView.setText(context.getResources().getString("C".equals(UnitSelectionPanel.unit) ? R.string.celsius : R.string.fahrenheit));
            // apply() updates the in-memory preferences at once, so the refresh below, given the
            // same preferences, already sees the new unit.
            WeatherActivity.prefs.edit().putString(LauncherState.tempUnitKey, UnitSelectionPanel.unit).apply();
            WeatherActivity.prefs.edit().putBoolean(LauncherState.isWeatherChangedKey, true).apply();
            WeatherActivity.refreshTemperatureViews(WeatherActivity.prefs);
            LauncherState.overlayLayout.setVisibility(View.GONE);
        } else {
            String msg = context.getResources().getString(R.string.connectToInternet);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            LauncherState.overlayLayout.setVisibility(View.GONE);
        }

    }

}
