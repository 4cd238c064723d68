/*
 * Holds the ResetPasswordLockScreen it was created for. On every click of the 6 key it calls that
 * screen's addDigit, plays a tap animation, then calls vibrateKey; the entry itself lives in the
 * screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

/**
 * Keypad key for "6"; each click appends one digit to the screen's entry, then plays feedback.
 */
class ResetDigit6ClickListener implements View.OnClickListener {
   /**
    * The screen whose entry this key extends; one listener is built per key.
    */
   final ResetPasswordLockScreen screen;

   ResetDigit6ClickListener(ResetPasswordLockScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View view) {
      this.screen.addDigit("6");
      // Loads through the static appContext, not the view's context.
      view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
      this.screen.vibrateKey();
   }
}
