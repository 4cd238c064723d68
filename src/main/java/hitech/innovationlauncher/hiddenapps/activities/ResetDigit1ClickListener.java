/*
 * Reset screen key for 1: adds the digit through addDigit, then animates and vibrates; on a fourth
 * digit addDigit may already have reset the slots or closed the screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ResetDigit1ClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetDigit1ClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.addDigit("1");
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        screen.vibrateKey();
    }

}
