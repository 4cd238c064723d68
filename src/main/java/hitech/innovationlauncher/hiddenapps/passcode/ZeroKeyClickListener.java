package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

/**
 * Zero key. It relies on SetPasswordFragment's static boxes and appContext, which are set by that
 * fragment's onCreateView.
 */
class ZeroKeyClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    ZeroKeyClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The digit is recorded before feedback runs, and vibrateKey swallows its own errors.
        SetPasswordFragment.onDigitPressed("0");
        fragment.vibrateKey();
        Animation animFadeIn = AnimationUtils.loadAnimation(SetPasswordFragment.appContext,
                R.anim.image_click);
        v.startAnimation(animFadeIn);
    }
}
