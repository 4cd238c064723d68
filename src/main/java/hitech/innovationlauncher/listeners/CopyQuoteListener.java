/*
 * Copies the quote currently selected in the quote pager to the system clipboard and confirms with
 * a short toast; the index comes from the same preference key that NextQuoteListener updates.
 */
package hitech.innovationlauncher.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;

class CopyQuoteListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Context context;

    CopyQuoteListener(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Default 0 picks the first quote; the stored index must lie inside QuoteFragment.quotes,
        // which loadQuotes fills, or List.get throws.
        int position = preferences.getInt(LauncherState.quotesNoKey, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Concatenating with an empty string always yields a String, so a null quote text is
        // copied as the word null.
        ClipData clip = ClipData.newPlainText(
                "message",
                "" + QuoteFragment.quotes.get(position).getIconPath()
        );
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }
}
