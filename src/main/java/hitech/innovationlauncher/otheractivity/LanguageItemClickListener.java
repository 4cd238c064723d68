/*
 * Handles a tap on the language list. It records that the language changed and stores the tapped
 * display name, then hides LauncherState's shared popup if one exists. Finally it passes the code
 * at the same position to LanguageActivity.setLanguage, which saves it, switches the locale and
 * closes the screen.
 */
package hitech.innovationlauncher.otheractivity;

import android.view.View;
import android.widget.AdapterView;

import hitech.innovationlauncher.LauncherState;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity activity;

    LanguageItemClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        // The name and the code come from parallel arrays, so both must keep the same order.
        activity.preferences.edit().putString("LANGUAGE_NAME", activity.languageNames[position]).apply();

        if (LauncherState.popupLayout != null)
            LauncherState.popupLayout.setVisibility(View.GONE);

        activity.setLanguage(activity.languageCodes[position], activity.preferences);
    }
}
