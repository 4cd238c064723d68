/*
 * Starts WeatherActivity on each click, using the static HomeFragment.context as the launching
 * context, so that context must be non-null whenever a click arrives.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.weatheractivity.WeatherActivity;

class WeatherShortcutClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        Context context = HomeFragment.context;
        context.startActivity(new Intent(context,
                WeatherActivity.class));
    }
}
