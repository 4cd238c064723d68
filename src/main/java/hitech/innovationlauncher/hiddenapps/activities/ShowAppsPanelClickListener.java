/*
 * Opens the hidden apps panel: each click builds a new password layout from the factory, places
 * it, adds it to the shared static dialog and makes the dialog visible.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.widget.LinearLayout;

import hitech.innovationlauncher.hiddenapps.PasswordViewFactory;

class ShowAppsPanelClickListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    ShowAppsPanelClickListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final LinearLayout passwordLayout = PasswordViewFactory.createPasswordLayout(activity.context, HiddenAppsActivity.screenWidth, HiddenAppsActivity.prefs);
        // Both offsets come from the screen width; on a 1080 px wide screen the layout sits at x
        // 540, y 180.
        passwordLayout.setX(HiddenAppsActivity.screenWidth / 2);
        passwordLayout.setY(HiddenAppsActivity.screenWidth / 6);
        HiddenAppsActivity.dialog.addView(passwordLayout);
        HiddenAppsActivity.dialog.setVisibility(View.VISIBLE);
    }
}
