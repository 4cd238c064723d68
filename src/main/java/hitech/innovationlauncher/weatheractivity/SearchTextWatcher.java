/*
 * Watches the city input and, on any edit after a search has been started, returns the panel to
 * its input state. It hides the yes/no row and the clear button, shows the check button and blanks
 * both error lines.
 */
package hitech.innovationlauncher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A hidden check container marks a search in progress or finished. While it is visible,
        // edits change nothing, so after one tap on check, typing a single character resets the
        // panel.
        if (CitySearchPanel.checkButtonContainer.getVisibility() != View.VISIBLE) {
            CitySearchPanel.searchContainer.setVisibility(View.GONE);
            CitySearchPanel.checkButtonContainer.setVisibility(View.VISIBLE);
            CitySearchPanel.checkButton.setVisibility(View.VISIBLE);
            CitySearchPanel.clearButtonContainer.setVisibility(View.GONE);
            CitySearchPanel.errorMessage.setText("");
            CitySearchPanel.errorLabel.setText("");
        }
    }

}
