/*
 * Lock screen key for 0: enters the digit through enterDigit, then plays the click animation
 * before vibrating.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class Digit0ClickListener implements View.OnClickListener {
	final LockScreenActivity	screen;

	Digit0ClickListener(LockScreenActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.enterDigit("0");
		v.startAnimation(AnimationUtils.loadAnimation(
				LockScreenActivity.context, R.anim.image_click));
		screen.vibrateKey();
	}

}
