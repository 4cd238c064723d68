/*
 * Handles the check tap in the city search panel. A non-empty name is saved as the panel's query,
 * the check button is hidden, and a weather fetch task runs on that name. An empty field only
 * produces a toast.
 */
package hitech.innovationlauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.R;

class SearchCityClickListener implements View.OnClickListener {

    final Context context;

    SearchCityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        CitySearchPanel.cityQuery = CitySearchPanel.cityInput.getText().toString();
        // Only an exactly empty string is rejected; a name made of spaces still reaches the fetch
        // task.
        if (!CitySearchPanel.cityQuery.equals("")) {
            CitySearchPanel.checkButton.setVisibility(View.GONE);
            CitySearchPanel.checkButtonContainer.setVisibility(View.GONE);
            // Hiding the button first keeps it from being tapped again until SearchTextWatcher,
            // CancelClickListener or ClearSearchClickListener shows it.
            new WeatherActivity.FetchWeatherTask(context, WeatherActivity.prefs, false, true).execute(CitySearchPanel.cityQuery);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }

}
