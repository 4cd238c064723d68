/*
 * Click listener that starts WeatherActivity with an explicit Intent, using the constructor's
 * Context both to build the Intent and to launch it.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class OpenWeatherTapClick implements View.OnClickListener {
    final Context context;

    OpenWeatherTapClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(context, WeatherActivity.class);
        context.startActivity(mIntent);
    }
}
