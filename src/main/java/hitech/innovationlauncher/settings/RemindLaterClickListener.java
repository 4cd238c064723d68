/*
 * Click handler for "remind later": it records rating state through
 * LauncherUtils.updateRatingState with the arguments 0 and 1, then hides the shared popup.
 */
package hitech.innovationlauncher.settings;

import android.content.SharedPreferences;
import android.view.View;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;

class RemindLaterClickListener implements View.OnClickListener {
    private final SharedPreferences sp;
    RemindLaterClickListener(SharedPreferences sp){
        this.sp = sp;
    }
    @Override
    public void onClick(View v) {
        // openRatingPage passes 3 as the second argument instead of 1.
        LauncherUtils.updateRatingState(0,1,sp);
        if(LauncherState.popupLayout!=null)
            LauncherState.popupLayout.setVisibility(View.GONE);
    }
}
