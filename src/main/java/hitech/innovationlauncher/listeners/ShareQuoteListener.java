/*
 * Shares the quote at the saved index as plain text through the system chooser, then hides the
 * launcher's shared popup layout if one exists.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;

class ShareQuoteListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Context context;

    ShareQuoteListener(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int position = preferences.getInt(LauncherState.quotesNoKey, 0);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text is the quote followed by " - " and the author, e.g. a quote Q by A becomes "Q -
        // A".
        shareIntent.putExtra(Intent.EXTRA_TEXT, QuoteFragment.quotes.get(position).getIconPath() +
                " - " + QuoteFragment.quotes.get(position).getSubtitle());
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

        RelativeLayout popup = LauncherState.popupLayout;
        // The popup is hidden right after the chooser is requested, not when sharing ends.
        if (popup != null) {
            popup.setVisibility(View.GONE);
        }
    }
}
