package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.otheractivity.LanguageActivity;

/**
 * A click listener for the language settings panel.
 *
 * Opens {@link LanguageActivity}.
 */
class LanguageListener implements View.OnClickListener {

    /**
     * The context used to start LanguageActivity. It is kept for the listener's whole lifetime.
     */
    final Context context;

    LanguageListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        context.startActivity(new Intent(context, LanguageActivity.class));
    }
}
