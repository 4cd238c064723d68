/*
 * Handles the 5 key of the PIN keypad. It passes "5" to SetPasswordFragment.onDigitPressed first,
 * then vibrates through the owning fragment and plays the image_click animation on the pressed
 * key.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class FiveKeyClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    FiveKeyClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetPasswordFragment.onDigitPressed("5");
        fragment.vibrateKey();
        Animation animFadeIn = AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click);
        v.startAnimation(animFadeIn);
    }
}
