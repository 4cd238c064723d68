/*
 * On each click, reads the stored quote index and shows the quote before it in QuoteFragment's
 * static author, quote and image views, then stores the new index. Unlike DailyQuoteRunnable it
 * checks none of QuoteFragment's statics for null, so it must be attached only after those are
 * set.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

import hitech.innovationlauncher.LauncherState;

/**
 * Steps back one quote and stores the index under quotesNoKey, the same key DailyQuoteRunnable
 * advances.
 */
class PreviousQuoteListener implements View.OnClickListener {

    final QuoteFragment fragment;

    PreviousQuoteListener(QuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing index reads as 0, so the first tap goes straight to the last quote.
        int indx = QuoteFragment.prefs.getInt(LauncherState.quotesNoKey, 0);

        // Index 0 or below wraps to the last quote; with 10 quotes that is index 9. quotes must
        // not be empty.
        if (indx <= 0) {
            // getSubtitle supplies the author text and the image choice, and getIconPath the
            // quote, as in DailyQuoteRunnable.
            QuoteFragment.authorView.setText(QuoteFragment.quotes.get(QuoteFragment.quotes.size() - 1).getSubtitle());
            QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(QuoteFragment.quotes.size() - 1).getIconPath());
            QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(QuoteFragment.quotes.size() - 1).getSubtitle());
            QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, QuoteFragment.quotes.size() - 1).apply();
        } else {
            // The stored index must not exceed quotes.size(), or get(indx - 1) throws
            // IndexOutOfBoundsException.
            QuoteFragment.authorView.setText(QuoteFragment.quotes.get(indx - 1).getSubtitle());
            QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(indx - 1).getIconPath());
            QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(indx - 1).getSubtitle());
            // A stored 4 shows quote 3 and stores 3.
            QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, indx - 1).apply();
        }

    }
}
