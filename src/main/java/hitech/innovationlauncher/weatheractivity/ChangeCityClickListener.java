/*
 * Checks connectivity through WeatherActivity.appContext. When online, it builds a fresh
 * CitySearchPanel from WeatherActivity's statics into the overlay's first child and shows the
 * overlay. When offline, it shows the connect message anchored on parentLayout.
 */
package hitech.innovationlauncher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

/**
 * Opens the change-city overlay, but only with a connection.
 */
class ChangeCityClickListener implements View.OnClickListener {

    final WeatherActivity activity;
    /**
     * Passed to the panel builder to size the panel.
     */
    final int width;
    /**
     * Anchor for the offline snackbar.
     */
    final RelativeLayout parentLayout;

    ChangeCityClickListener(WeatherActivity activity, int width, RelativeLayout parentLayout) {
        this.activity = activity;
        this.width = width;
        this.parentLayout = parentLayout;
    }

    @Override
    public void onClick(View v) {
        if (LauncherUtils.isNetworkConnected(WeatherActivity.appContext)) {
            // The overlay's first child holds the panel. Clearing it first keeps exactly one panel
            // there. Each rebuild replaces the views CitySearchPanel keeps in static fields.
            RelativeLayout layout = (RelativeLayout) LauncherState.overlayLayout.getChildAt(0);
            layout.removeAllViews();
            layout.addView(CitySearchPanel.buildLayout(WeatherActivity.appContext, width, WeatherActivity.themeColor, WeatherActivity.typeface, WeatherActivity.prefs));
            // The overlay is made visible only after its content is in place.
            LauncherState.overlayLayout.setVisibility(View.VISIBLE);
        } else {
            // The message comes from appContext's resources, so appContext must be set before any
            // click.
            String msg = WeatherActivity.appContext.getResources().getString(R.string.connectToInternet);
            // Snackbar from API 22, toast below that; the overlay stays closed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                LauncherUtils.showSnackbar(parentLayout, msg, 0, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.appContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
