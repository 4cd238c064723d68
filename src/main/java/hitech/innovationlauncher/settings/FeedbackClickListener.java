/*
 * Click handler for the rating card's feedback button: it builds a mailto SENDTO intent with a
 * subject and body taken from string resources, then shows a chooser.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.R;

class FeedbackClickListener implements View.OnClickListener {

    private final Context context;
    FeedbackClickListener(Context context){
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // Any failure, such as having no mail handler, is caught.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.feedback) +
                    ": " + context.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT,context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
            intent.setData(Uri.parse("mailto: feedback@example.com"));

            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));
        }
        catch (Exception ex){
            // After logging the stack trace, a short toast tells the user that no default app was
            // found.
            ex.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.no_default_app_found),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
