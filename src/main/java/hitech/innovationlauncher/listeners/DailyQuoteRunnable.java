/*
 * Polls on QuoteFragment.handler. Each run compares the day of the month stored under
 * savedDateKey1 with today's. On a change it stores today, shows the next quote in QuoteFragment's
 * static views and saves that quote's index under quotesNoKey. It then reposts
 * QuoteFragment.autoAdvance, so the loop stays alive even while QuoteFragment's statics are unset.
 */
package hitech.innovationlauncher.listeners;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;

/**
 * Checks every 3 seconds and moves to the next quote once per day change.
 */
class DailyQuoteRunnable implements Runnable {

    /**
     * Does nothing but repost until QuoteFragment.prefs is set.
     */
    @Override
    public void run() {
        // Advance to the next quote once the day changes
        if (QuoteFragment.prefs != null && QuoteFragment.prefs.getInt(LauncherState.savedDateKey1, 32) != Integer.valueOf(LauncherUtils.getDayOfMonthEnglish())) {
            // savedDateKey1 is separate from ClockRefreshRunnable's savedDateKey, so each task
            // detects the day change on its own. The default 32 forces a change on the first run.
            QuoteFragment.prefs.edit().putInt(LauncherState.savedDateKey1, Integer.valueOf(LauncherUtils.getDayOfMonthEnglish())).apply();
            // Today is already stored at this point. If the views are not built yet, that day's
            // advance is skipped, not retried on a later run.
            if (QuoteFragment.authorView != null) {
                // With nothing stored the index is 0, so the first advance shows quote 1.
                int indx = QuoteFragment.prefs.getInt(LauncherState.quotesNoKey, 0);

                // Wraps to the first quote at or past the last index; with 10 quotes, index 9 goes
                // to 0. quotes must not be empty.
                if (indx >= QuoteFragment.quotes.size() - 1) {
                    // getSubtitle gives the author, used both for the author text and to choose
                    // the image; getIconPath gives the quote text.
                    QuoteFragment.authorView.setText(QuoteFragment.quotes.get(0).getSubtitle());
                    QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(0).getIconPath());
                    QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(0).getSubtitle());
                    QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, 0).apply();
                } else {
                    // A stored 3 shows quote 4 and stores 4.
                    indx = indx + 1;
                    QuoteFragment.authorView.setText(QuoteFragment.quotes.get(indx).getSubtitle());
                    QuoteFragment.quoteView.setText(QuoteFragment.quotes.get(indx).getIconPath());
                    QuoteFragment.setAuthorImage(QuoteFragment.authorImage, QuoteFragment.quotes.get(indx).getSubtitle());
                    QuoteFragment.prefs.edit().putInt(LauncherState.quotesNoKey, indx).apply();
                }
            }
        }

        // Always reposted, so the loop runs until autoAdvance is removed from the handler.
        QuoteFragment.handler.postDelayed(QuoteFragment.autoAdvance, 3000);
    }
}
