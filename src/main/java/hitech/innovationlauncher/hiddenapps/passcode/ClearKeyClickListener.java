/*
 * Erases the last entered PIN digit from view. After vibrating and animating the key, it checks
 * SetPasswordFragment's static boxes from box4 back to box1 and turns the first one not showing
 * "_" back into "_".
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ClearKeyClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    ClearKeyClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vibrateKey();
        Animation animFadeIn = AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click);
        v.startAnimation(animFadeIn);
        // Only the box text changes; the stored digit is overwritten when that box is filled
        // again. For example, "* * * _" becomes "* * _ _", and the next key press replaces digit3.
        // With every box empty, nothing happens.
        if (!SetPasswordFragment.box4.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.box4.setText("_");
        } else if (!SetPasswordFragment.box3.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.box3.setText("_");
        } else if (!SetPasswordFragment.box2.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.box2.setText("_");
        } else if (!SetPasswordFragment.box1.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.box1.setText("_");
        }
    }
}
