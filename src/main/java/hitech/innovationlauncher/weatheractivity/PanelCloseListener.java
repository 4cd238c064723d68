/*
 * Hides the launcher's shared overlay layout when the view this listener is set on is clicked.
 */
package hitech.innovationlauncher.weatheractivity;

import android.view.View;

import hitech.innovationlauncher.LauncherState;

class PanelCloseListener implements View.OnClickListener{
    final WeatherActivity activity;

    PanelCloseListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE, unlike INVISIBLE, also frees the overlay's layout space.
        LauncherState.overlayLayout.setVisibility(View.GONE);
    }
}
