package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

/**
 * Lock screen key for 8: enters the digit, vibrates, then plays the click animation.
 */
class Digit8ClickListener implements View.OnClickListener {
	final LockScreenActivity	screen;

	Digit8ClickListener(LockScreenActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.enterDigit("8");
		screen.vibrateKey();
		v.startAnimation(AnimationUtils.loadAnimation(
				LockScreenActivity.context, R.anim.image_click));
	}

}
