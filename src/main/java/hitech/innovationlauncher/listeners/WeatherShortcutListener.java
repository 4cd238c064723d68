/*
 * Starts WeatherActivity on each click from the Context given to the constructor; the clicked view
 * is ignored, so one instance can serve several views.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class WeatherShortcutListener implements View.OnClickListener {

    final Context context;

    WeatherShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        context.startActivity(new Intent(context,
                WeatherActivity.class));
    }
}
