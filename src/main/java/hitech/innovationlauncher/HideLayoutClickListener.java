/*
 * Sets LauncherState.popupLayout to GONE on every click, whichever view was clicked; popupLayout
 * must already be assigned.
 */
package hitech.innovationlauncher;

import android.view.View;

class HideLayoutClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideLayoutClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        LauncherState.popupLayout.setVisibility(View.GONE);
    }
}
