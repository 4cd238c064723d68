/*
 * Click handler that opens the store details page for the package id it was built with, then hides
 * the shared popup if it is visible.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import hitech.innovationlauncher.LauncherState;

class MarketLinkClickListener implements View.OnClickListener {

    private final Context context;
    private final  String packageName;
    MarketLinkClickListener(Context context,String packageName){
        this.context = context;
        this.packageName = packageName;
    }
    @Override
    public void onClick(View v) {

        // An exception from startActivity is caught and ignored, so the popup is hidden whether or
        // not the store opened.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+packageName)));
        }catch(Exception ex){

        }

        if(LauncherState.popupLayout!=null){
            // Only a visible popup is changed.
            if(LauncherState.popupLayout.getVisibility()==View.VISIBLE)
                LauncherState.popupLayout.setVisibility(View.GONE);
        }
    }
}
