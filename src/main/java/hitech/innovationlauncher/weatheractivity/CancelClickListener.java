/*
 * Handles the No tap in the city search panel: it empties the input, hides the yes/no row, shows
 * the check button again and blanks both error lines.
 */
package hitech.innovationlauncher.weatheractivity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CitySearchPanel.cityInput.setText("");
        CitySearchPanel.searchContainer.setVisibility(View.GONE);
        CitySearchPanel.checkButton.setVisibility(View.VISIBLE);
        CitySearchPanel.checkButtonContainer.setVisibility(View.VISIBLE);
        CitySearchPanel.errorMessage.setText("");
        CitySearchPanel.errorLabel.setText("");
    }

}
