package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;

/**
 * Builds a new theme picker panel into the secondary layout
 * and shows that layout.
 */
class ThemePanelRefreshListener implements View.OnClickListener {

    /**
     * The context used to create the panel's views.
     */
    final Context context;

    final SharedPreferences preferences;

    final Activity activity;

    /**
     * A size in pixels from which the panel's
     * dimensions are calculated.
     */
    final int size;

    /**
     * The currently selected theme color, represented as a hex code.
     */
    final String themeColor;

    /**
     * The typeface used for rendering fonts in the panel.
     */
    final Typeface typeface;

    /**
     * size and themeColor are fixed at construction. The panel is drawn with the color captured
     * when this listener was built.
     */
    ThemePanelRefreshListener(Context context, SharedPreferences preferences, Activity activity, int size, String themeColor, Typeface typeface) {

        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.size = size;
        this.themeColor = themeColor;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {

        // The secondary layout's first child is cast to RelativeLayout. Any other child type
        // throws ClassCastException, and an empty layout leads to a NullPointerException.
        RelativeLayout colorPickerPanel =
                (RelativeLayout) LauncherState.secondaryLayout.getChildAt(0);
        // Old views are cleared first so repeated clicks do not stack several panels.
        colorPickerPanel.removeAllViews();
        colorPickerPanel.addView(
                ThemePicker.createThemePanel(this.context,this.preferences,this.activity,size,themeColor,typeface));

        LauncherState.secondaryLayout.setVisibility(View.VISIBLE);
    }
}
