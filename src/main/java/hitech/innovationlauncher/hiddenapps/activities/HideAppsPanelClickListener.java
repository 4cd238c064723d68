/*
 * Closes the hidden apps panel by setting the shared static dialog to GONE, which also frees its
 * space in the layout.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;

class HideAppsPanelClickListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    HideAppsPanelClickListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HiddenAppsActivity.dialog.setVisibility(View.GONE);
    }
}
