/*
 * Opens a fixed web address with whatever app handles ACTION_VIEW when clicked.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ViewRawLinkListener implements View.OnClickListener {

    final Context context;

    ViewRawLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // If no app can handle the intent, startActivity throws; the exception is printed and the
        // click does nothing else.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://textuploader.com/1duxk/raw"));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
