/*
 * Handles the Clear tap: it empties the city input, hides the clear button's container and shows
 * the check button and its container again.
 */
package hitech.innovationlauncher.weatheractivity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CitySearchPanel.cityInput.setText("");
        CitySearchPanel.clearButtonContainer.setVisibility(View.GONE);
        CitySearchPanel.clearButtonContainer.setVisibility(View.GONE);
        CitySearchPanel.checkButtonContainer.setVisibility(View.VISIBLE);
        CitySearchPanel.checkButton.setVisibility(View.VISIBLE);
    }

}
