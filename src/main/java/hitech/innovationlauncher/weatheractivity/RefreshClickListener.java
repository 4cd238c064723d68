/*
 * Handles the refresh button. Offline, it only shows a message. Online, it asks
 * WeatherActivity.isForecastStale whether the stored data is old enough: if so it starts a
 * FetchWeatherTask for the stored city, otherwise it stamps the current time as the last refresh
 * and replays the switch animation over the three weather views. All the state it uses comes from
 * WeatherActivity's statics.
 */
package hitech.innovationlauncher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshClickListener implements View.OnClickListener {

    final WeatherActivity activity;
    /**
     * Anchor for the offline snackbar.
     */
    final RelativeLayout parentLayout;

    RefreshClickListener(WeatherActivity activity, RelativeLayout parentLayout) {
        this.activity = activity;
        this.parentLayout = parentLayout;
    }

    @Override
    public void onClick(View v) {

        // Offline, only a message shows: a snackbar from API 22, a toast below that.
        if (LauncherUtils.isNetworkConnected(WeatherActivity.appContext)) {
            // When a refresh is due, refetches the stored city, falling back to the default city.
            // Otherwise no request is made; only the refresh time is stamped and the views redraw
            // from stored data.
            if (WeatherActivity.isForecastStale(WeatherActivity.prefs)) {
                // When tempCityKey is missing, as on a first run, the default city is used.
                String tempCity = WeatherActivity.prefs.getString(LauncherState.tempCityKey, LauncherState.defaultCity);
                // The city goes in as the task's single execute argument; the two flags are passed
                // through unchanged.
                new WeatherActivity.FetchWeatherTask(WeatherActivity.appContext, WeatherActivity.prefs, true, false).execute(tempCity);
            } else {
                // store the current time as the last refresh time
                Date currentTime = Calendar.getInstance().getTime();
                // A 12-hour clock with an AM/PM marker. Locale.ENGLISH keeps digits and marker in
                // English on any device. Anything parsing this value must use the same pattern.
                String lastRefreshedTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentTime);
                // apply writes to disk later, and the view below is set directly, so the display
                // does not wait for the write.
                WeatherActivity.prefs.edit().putString(LauncherState.tempLastRefreshTimeKey, lastRefreshedTime).apply();
                // Shows the same string that was just stored.
                WeatherActivity.lastUpdatedView.setText(lastRefreshedTime);
                WeatherActivity.animateSwitch(WeatherActivity.tempView, WeatherActivity.conditionView, WeatherActivity.minMaxView);
            }
        } else {
            String msg = WeatherActivity.appContext.getResources().getString(R.string.connectToInternet);
            // LOLLIPOP_MR1 is API 22, the same cutoff that ChangeUnitClickListener writes as the
            // number 22.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                LauncherUtils.showSnackbar(parentLayout, msg, 0, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.appContext, msg, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
