/*
 * Lock screen key for 7: enters the digit through enterDigit, then vibrates and plays the click
 * animation.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class Digit7ClickListener implements View.OnClickListener {
	final LockScreenActivity	screen;

	Digit7ClickListener(LockScreenActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.enterDigit("7");
		screen.vibrateKey();
		v.startAnimation(AnimationUtils.loadAnimation(
				LockScreenActivity.context, R.anim.image_click));
	}

}
