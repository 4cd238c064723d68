/*
 * Starts WeatherActivity whenever a click arrives, launching it from the stored constructor
 * Context; the clicked view is not read, so any view may share one instance.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class WeatherShortcutListenerAlt implements View.OnClickListener {

    final Context context;

    WeatherShortcutListenerAlt(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        context.startActivity(new Intent(context,
                WeatherActivity.class));
    }
}
