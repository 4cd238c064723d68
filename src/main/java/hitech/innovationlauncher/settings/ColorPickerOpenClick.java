/*
 * Click listener that shows an AmbilWarnaDialog colour picker, starting at Color.GREEN. It passes
 * itself to ColorSelectListener, which uses the preferences and activity kept here to apply the
 * chosen colour as a theme.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.content.SharedPreferences;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenClick implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final Activity activity;

    ColorPickerOpenClick(Context context, SharedPreferences preferences, Activity activity) {
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(context, Color.GREEN, new ColorSelectListener(this)).show();
    }
}
