/*
 * Back arrow of the reset PIN screen: finishes that activity, dropping any digits entered so far.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;

class ResetCloseClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetCloseClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
