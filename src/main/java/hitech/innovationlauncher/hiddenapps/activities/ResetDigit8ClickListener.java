/*
 * Ties the 8 key to a ResetPasswordLockScreen: each click adds "8" to the screen's entry, plays
 * the shared tap animation, then vibrates through the screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ResetDigit8ClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetDigit8ClickListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        this.screen.addDigit("8");
        // The animation is loaded through the screen class's static appContext, so that must be
        // set before any click.
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        this.screen.vibrateKey();
    }
}
