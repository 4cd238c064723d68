/*
 * Works like ChangeCityClickListener but fills the overlay with UnitSelectionPanel, whose builder
 * takes no preferences. Everything except width and layout comes from WeatherActivity's statics,
 * so those statics must be set before a click.
 */
package hitech.innovationlauncher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

/**
 * Opens the unit selection overlay, sized to width, when online; otherwise shows a
 * connect-to-internet message on layout.
 */
class ChangeUnitClickListener implements View.OnClickListener{
    final WeatherActivity activity;
    final int width;
    /**
     * Used only as the anchor for the offline snackbar.
     */
    final RelativeLayout layout;

    ChangeUnitClickListener(WeatherActivity activity, int width, RelativeLayout layout) {
        this.activity = activity;
        this.width = width;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // determine connectivity
        if(LauncherUtils.isNetworkConnected(WeatherActivity.appContext)){
            // connected - fill and show the overlay panel
            RelativeLayout unitLayout = (RelativeLayout) LauncherState.overlayLayout.getChildAt(0);
            // Clear first so that repeated clicks replace the panel instead of stacking several.
            unitLayout.removeAllViews();
            // The panel gets the width from the constructor and the theme colour and typeface from
            // WeatherActivity.
            unitLayout.addView(UnitSelectionPanel.buildUnitLayout(WeatherActivity.appContext, width, WeatherActivity.themeColor, WeatherActivity.typeface));
            LauncherState.overlayLayout.setVisibility(View.VISIBLE);
        }else{
            // not connected
            String toastText = WeatherActivity.appContext.getResources().getString(R.string.connectToInternet);
            // Snackbar from API 22 up, plain Toast below.
            if(Build.VERSION.SDK_INT >= 22){
                // Toast.LENGTH_SHORT is 0, the same duration value that ChangeCityClickListener
                // passes.
                LauncherUtils.showSnackbar(layout, toastText, Toast.LENGTH_SHORT, WeatherActivity.themeColor);
            }else{
                Toast.makeText(WeatherActivity.appContext, toastText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
