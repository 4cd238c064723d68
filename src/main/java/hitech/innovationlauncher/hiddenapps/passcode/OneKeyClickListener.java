/*
 * Sends "1" to SetPasswordFragment.onDigitPressed before any feedback, so the box updates first.
 * Vibration goes through the owning fragment, and the image_click animation loads with the static
 * appContext set by that fragment's onCreateView.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

// Keypad listener for the 1 key
class OneKeyClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    OneKeyClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetPasswordFragment.onDigitPressed("1");
        fragment.vibrateKey();
        Animation animFadeIn = AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click);
        v.startAnimation(animFadeIn);
    }
}
