/*
 * Tests of the quote page, reached by starting the launcher and picking the QuoteFragment out of
 * the attached fragments. Quotes and the quote and author views are static fields on
 * QuoteFragment, read after each action, and the current index lives in preferences under
 * quotesNoKey. The assertions take getIconPath as the quote text and getSubtitle as the author.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import hitech.innovationlauncher.database.AppItem;
import hitech.innovationlauncher.listeners.QuoteFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotePageTest {
    /**
     * Fails the test if no attached fragment is a QuoteFragment, because every test reads that
     * page.
     */
    private View quotePage() {
        Launcher launcher = startLauncher();
        for (androidx.fragment.app.Fragment page : launcher.getSupportFragmentManager().getFragments()) {
            if (page instanceof QuoteFragment) return page.getView();
        }
        throw new AssertionError("no quote page");
    }

    @Test
    public void showsTodaysQuoteAndAdvancesOnANewDay() {
        // The index is stored before the start, so the page opens on quote 3, with the author
        // shown after a leading space.
        preferences().edit().putInt(LauncherState.quotesNoKey, 3).apply();
        quotePage();
        List<AppItem> quotes = QuoteFragment.quotes;
        assertEquals(quotes.get(3).getIconPath(), QuoteFragment.quoteView.getText().toString());
        assertEquals(" " + quotes.get(3).getSubtitle(), QuoteFragment.authorView.getText().toString());

        // The test expects that storing 32 under savedDateKey1, moving to page 1 and draining the
        // looper advances to quote 4 and saves 4.
        preferences().edit().putInt(LauncherState.savedDateKey1, 32).apply();
        Launcher.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(quotes.get(4).getIconPath(), QuoteFragment.quoteView.getText().toString());
        assertEquals(4, preferences().getInt(LauncherState.quotesNoKey, 0));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        View page = quotePage();
        List<AppItem> quotes = QuoteFragment.quotes;
        // From index 0, previous wraps to the last quote, and next from the last quote wraps back
        // to 0.
        findText(page, string(R.string.previous)).performClick();
        assertEquals(quotes.size() - 1, preferences().getInt(LauncherState.quotesNoKey, 0));
        assertEquals(quotes.get(quotes.size() - 1).getSubtitle(), QuoteFragment.authorView.getText().toString());
        findText(page, string(R.string.next)).performClick();
        assertEquals(0, preferences().getInt(LauncherState.quotesNoKey, -1));
        assertEquals(quotes.get(0).getIconPath(), QuoteFragment.quoteView.getText().toString());
    }

    @Test
    public void shareSendsQuoteAndAuthorThroughAChooser() {
        View page = quotePage();
        // The shared text is "quote - author", sent as text/plain inside an ACTION_CHOOSER intent
        // under EXTRA_INTENT.
        withListener(page, "ShareQuoteListener").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        AppItem quote = QuoteFragment.quotes.get(0);
        assertEquals(quote.getIconPath() + " - " + quote.getSubtitle(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        View page = quotePage();
        // The quote text is the first item of the primary clip, and a "copied" toast confirms the
        // copy.
        withListener(page, "CopyQuoteListener").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(QuoteFragment.quotes.get(0).getIconPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copied), ShadowToast.getTextOfLatestToast());
    }
}
