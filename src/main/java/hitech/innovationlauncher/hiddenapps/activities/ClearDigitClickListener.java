/*
 * Handles the lock screen's clear key: after the click animation and a vibration, it resets the
 * rightmost filled PIN slot to "_", checking dot4 down to dot1.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import hitech.innovationlauncher.R;

class ClearDigitClickListener implements View.OnClickListener {
	final LockScreenActivity	screen;

	ClearDigitClickListener(LockScreenActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(
				LockScreenActivity.context, R.anim.image_click));
		screen.vibrateKey();

		// Only one slot clears per tap; when all four already show "_", nothing changes.
		if (!screen.dot4.getText().toString().equalsIgnoreCase("_")) {
			screen.dot4.setText("_");
		} else if (!screen.dot3.getText().toString().equalsIgnoreCase("_")) {
			screen.dot3.setText("_");
		} else if (!screen.dot2.getText().toString().equalsIgnoreCase("_")) {
			screen.dot2.setText("_");
		} else if (!screen.dot1.getText().toString().equalsIgnoreCase("_")) {
			screen.dot1.setText("_");
		}
	}
}
