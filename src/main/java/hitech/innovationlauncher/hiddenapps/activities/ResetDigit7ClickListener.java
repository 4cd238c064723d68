/*
 * Ties the 7 key to the ResetPasswordLockScreen passed in. That screen owns the entry that
 * addDigit grows and the vibration that vibrateKey plays.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

/**
 * Keypad key for "7"; the same three steps as the ResetDigit6ClickListener.
 */
class ResetDigit7ClickListener implements View.OnClickListener {
	/**
	 * The screen every click of this key reports to.
	 */
	final ResetPasswordLockScreen screen;

	ResetDigit7ClickListener(ResetPasswordLockScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		this.screen.addDigit("7");
		// Relies on the static appContext rather than the clicked view's context.
		view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
		this.screen.vibrateKey();
	}
}
