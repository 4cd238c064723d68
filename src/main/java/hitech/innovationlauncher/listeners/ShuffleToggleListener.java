/*
 * Toggles the boolean under isShuffleOnKey in the given preferences and writes the matching on or
 * off string into label. Each click reads and then writes the same key, so the state flips exactly
 * once per click.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;

/**
 * Flips the shuffle flag that the previous and next song listeners read, and shows on or off.
 */
class ShuffleToggleListener implements View.OnClickListener {

    final SharedPreferences preferences;
    /**
     * Receives the on or off string after each click.
     */
    final TextView label;
    final Context context;

    ShuffleToggleListener(SharedPreferences preferences, TextView label, Context context) {
        this.preferences = preferences;
        this.label = label;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The label follows the stored flag, not its own current text, so it stays in line with
        // the preferences. The default is off.
        if (preferences.getBoolean(LauncherState.isShuffleOnKey, false)) {
            // The flag was on: show off and store false. apply writes to disk later, but the
            // in-memory value changes at once, so a quick second tap already reads false.
            label.setText(context.getResources().getString(R.string.off));
            preferences.edit().putBoolean(LauncherState.isShuffleOnKey, false).apply();
        } else {
            // The flag was off or missing: show on and store true.
            label.setText(context.getResources().getString(R.string.on));
            preferences.edit().putBoolean(LauncherState.isShuffleOnKey, true).apply();
        }
    }
}
