/*
 * Click listener that keeps the weather activity it was built with; its click handler does
 * nothing.
 */
package hitech.innovationlauncher.weatheractivity;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

    final WeatherActivity activity;

    ActivityClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
