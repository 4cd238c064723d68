/*
 * Draws each row of the language list as black text in the typeface that LanguageActivity stored
 * in its static field, sized from LauncherState.widthOver25. getView lets ArrayAdapter inflate the
 * row and bind the string, then casts the row to a TextView. Because of that cast, the row layout
 * given to the constructor must have a TextView as its root view.
 */
package hitech.innovationlauncher.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;

import java.util.List;

class LanguageAdapter extends ArrayAdapter<String> {
    /**
     * Kept from construction; getView itself reads only the static typeface.
     */
    final LanguageActivity activity;

    LanguageAdapter(LanguageActivity activity, Context context, int layoutResourceID, List<String> data) {
        super(context, layoutResourceID, data);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter reuses convertView when it is given one, so the colour and style are set
        // again on every call.
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view;
        textView.setTextColor(Color.BLACK);

        LauncherUtils.setTextStyle(textView, LauncherState.widthOver25, LanguageActivity.typeface, Typeface.NORMAL);

        return view;
    }
}
