/*
 * Advances the quote card to the next quote, wrapping at the end of the list, by writing straight
 * into QuoteFragment's static author, quote and image views and saving the new index so copy,
 * share and later card builds agree.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

import hitech.innovationlauncher.LauncherState;

class NextQuoteListener implements View.OnClickListener {
    final QuoteFragment fragment;

    NextQuoteListener(QuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int cnt = QuoteFragment.prefs.getInt(LauncherState.quotesNoKey, 0);
        // With five quotes, a stored index of 4 or more wraps to 0, while index 2 moves to 3.
        if (cnt >= QuoteFragment.quotes.size() - 1) {
            QuoteFragment.authorView.setText(QuoteFragment.quotes.get(0).getSubtitle());
            QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(0).getIconPath());
            QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(0).getSubtitle());
            QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, 0).apply();
        } else {
            cnt += 1;
            QuoteFragment.authorView.setText(QuoteFragment.quotes.get(cnt).getSubtitle());
            QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(cnt).getIconPath());
            QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(cnt).getSubtitle());
            QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, cnt).apply();
        }
    }
}
