/*
 * Click listener that launches WeatherActivity with an explicit Intent, built and started from the
 * Context given to the constructor.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class OpenWeatherClick implements View.OnClickListener {
    final Context context;

    OpenWeatherClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(context, WeatherActivity.class);
        context.startActivity(mIntent);
    }
}
