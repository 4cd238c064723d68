package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.R;

/**
 * A click listener for the feedback settings panel.
 *
 * When this settings button is clicked, it launches a
 * chooser that allows a user to email feedback to this
 * app's developer.
 */
class FeedbackListener implements View.OnClickListener {

    /**
     * The context used to start the chooser and show messages.
     */
    final Context context;

    FeedbackListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Any failure is caught, including no app being able to handle the mail intent. The trace
        // is printed and a short toast is shown instead.
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);

            intent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getResources().getString(R.string.feedback)
                            +  ": "
                            + context.getResources().getString(R.string.app_name));

            intent.putExtra(Intent.EXTRA_TEXT,
                    context.getResources().getString(R.string.writeYourFeedbackHere)
                            + "\n");

            // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject and
            // body come from localized string resources.
            intent.setData(Uri.parse("mailto: feedback@launcher.example"));
            context.startActivity(
                    Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));

        } catch (Exception e) {

            e.printStackTrace();

            Toast.makeText(context,
                    context
                            .getResources()
                            .getString(R.string.no_default_app_found),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
