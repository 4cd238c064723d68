/*
 * Click listener that fills the shared popup with a settings panel for the given label, then makes
 * the popup visible. The panel is built from HomeFragment's static screen size, preferences and
 * typeface.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.settings.SettingsPanel;

class ShowCardClick implements View.OnClickListener {
    final Context context;
    final String label;

    ShowCardClick(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // The popup's first child must exist and be a RelativeLayout, or this line throws.
        RelativeLayout popupHolder = (RelativeLayout) LauncherState.popupLayout.getChildAt(0);
        // Clearing the holder first means repeated taps replace the panel instead of stacking
        // several.
        popupHolder.removeAllViews();
        popupHolder.addView(SettingsPanel.createSettingsPanel(context, HomeFragment.screenWidth, HomeFragment.screenHeight, HomeFragment.prefs, label, HomeFragment.typeface, Launcher.mainActivity));
        LauncherState.popupLayout.setVisibility(View.VISIBLE);
    }
}
