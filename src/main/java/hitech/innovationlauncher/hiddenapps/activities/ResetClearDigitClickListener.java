/*
 * Clear key for the reset PIN screen: animates, vibrates, then sets the rightmost filled slot,
 * checking pin4 down to pin1, back to "_".
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ResetClearDigitClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetClearDigitClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        screen.vibrateKey();

        // Only the shown text is reset; the stored digit stays until addDigit refills that same
        // slot, since it always fills the first "_" slot and overwrites its value.
        if (!screen.pin4.getText().toString().equalsIgnoreCase("_")) {
            screen.pin4.setText("_");
        } else if (!screen.pin3.getText().toString().equalsIgnoreCase("_")) {
            screen.pin3.setText("_");
        } else if (!screen.pin2.getText().toString().equalsIgnoreCase("_")) {
            screen.pin2.setText("_");
        } else if (!screen.pin1.getText().toString().equalsIgnoreCase("_")) {
            screen.pin1.setText("_");
        }
    }
}
