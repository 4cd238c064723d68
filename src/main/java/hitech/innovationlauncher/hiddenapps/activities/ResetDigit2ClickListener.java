/*
 * Reset screen key for 2: adds the digit through addDigit, then animates and vibrates; on a fourth
 * digit addDigit may already have reset the slots or closed the screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ResetDigit2ClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetDigit2ClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.addDigit("2");
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        screen.vibrateKey();
    }
}
