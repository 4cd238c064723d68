package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;

/**
 * A click listener for the share settings panel.
 *
 * When this settings button is clicked, it launches a
 * chooser that allows a user to send the Google Play Store
 * link for this launcher.
 */
class ShareListener implements View.OnClickListener {

    /**
     * The context used to start the chooser.
     */
    final Context context;

    ShareListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Give a new style to your phone https://play.google.com/store/apps/details?id=hitech.innovationlauncher");
        // The subject, body and chooser title are fixed English text, not string resources.
        context.startActivity(Intent.createChooser(intent, "Share via"));

        // popupLayout is a static field that may still be null. The popup is hidden only when it
        // exists, after the chooser has been started.
        RelativeLayout popupLayout = LauncherState.popupLayout;
        if (popupLayout != null) {
            popupLayout.setVisibility(View.GONE);
        }

    }
}
