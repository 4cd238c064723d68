/*
 * Click handler for the rating card's rate button: it delegates to
 * RatingViewBuilder.openRatingPage with the stored preferences, then hides the shared popup.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import hitech.innovationlauncher.LauncherState;

class RateAppClickListener implements View.OnClickListener {

    private final Context context;
    private final SharedPreferences sp;
    RateAppClickListener(Context context,SharedPreferences sp){
        this.context = context;
        this.sp = sp;
    }
    @Override
    public void onClick(View v) {
        RatingViewBuilder.openRatingPage(context,sp);
        if(LauncherState.popupLayout!=null)
            LauncherState.popupLayout.setVisibility(View.GONE);

    }
}
