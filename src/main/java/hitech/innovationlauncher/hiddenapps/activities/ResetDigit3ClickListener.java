/*
 * Reset screen key for 3: adds the digit through addDigit, then animates and vibrates; on a fourth
 * digit addDigit may already have reset the slots or closed the screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ResetDigit3ClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetDigit3ClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.addDigit("3");
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        screen.vibrateKey();
    }

}
