/*
 * Sets LauncherState.secondaryLayout to GONE on every click, whichever view was clicked; that
 * field must already be assigned.
 */
package hitech.innovationlauncher;

import android.view.View;

class HideSecondLayoutClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideSecondLayoutClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        LauncherState.secondaryLayout.setVisibility(View.GONE);
    }
}
