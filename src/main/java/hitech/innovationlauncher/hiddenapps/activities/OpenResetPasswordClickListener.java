/*
 * Reset link on the lock screen: starts the ResetPassword activity with an explicit intent built
 * from the lock screen, launched through the static context.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.content.Intent;
import android.view.View;

class OpenResetPasswordClickListener implements View.OnClickListener {
	final LockScreenActivity	screen;

	OpenResetPasswordClickListener(LockScreenActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		LockScreenActivity.context.startActivity(new Intent(screen,
				ResetPassword.class));
	}
}
