/*
 * Starts WeatherActivity with an explicit intent built from the context captured at construction;
 * the tapped view itself is ignored.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class OpenWeatherListener implements View.OnClickListener{
    final Context context;

    OpenWeatherListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
