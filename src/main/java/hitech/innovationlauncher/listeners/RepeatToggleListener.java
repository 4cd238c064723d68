/*
 * On each click, reads the flag under isRepeatOnKey, writes its opposite, and sets statusView to
 * the matching on or off string from the given context's resources. The listener keeps no state of
 * its own, so several listeners on the same preferences stay in step.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;

/**
 * Flips the stored repeat flag on each tap and shows the new state. A missing key reads as off, so
 * the first tap turns it on.
 */
class RepeatToggleListener implements View.OnClickListener {
    final SharedPreferences preferences;
    /**
     * Shows the state after the tap, not the state before it.
     */
    final TextView statusView;
    final Context context;

    RepeatToggleListener(SharedPreferences preferences, TextView statusView, Context context) {
        this.preferences = preferences;
        this.statusView = statusView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // apply updates the in-memory preferences at once, so a quick second tap already reads the
        // new value.
        if (preferences.getBoolean(LauncherState.isRepeatOnKey, false)) {
            // The label changes before the write, and apply saves asynchronously.
            statusView.setText(context.getResources().getString(R.string.off));
            preferences.edit().putBoolean(LauncherState.isRepeatOnKey, false).apply();
        } else {
            // The flag was off or missing: show on and store true.
            statusView.setText(context.getResources().getString(R.string.on));
            preferences.edit().putBoolean(LauncherState.isRepeatOnKey, true).apply();
        }
    }
}
