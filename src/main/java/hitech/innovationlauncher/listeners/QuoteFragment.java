/*
 * Builds the quote page of the launcher in code: a title, a diamond-outlined card showing one
 * quote with its author and picture, previous and next buttons on a chevron strip, and round share
 * and copy buttons. The quote list and the views that show it are static, so the quote listeners
 * in this package read and rewrite them directly, and the preference key quotesNoKey holds which
 * quote is shown. onCreateView must run before any of those listeners fire, since it loads the
 * quotes and assigns prefs and the views. Visibility changes start or cancel a shared auto-advance
 * runnable on a static handler.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.database.AppItem;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.icons.DiamondOutlineView;
import hitech.innovationlauncher.icons.SplitChevronView;

public class QuoteFragment extends androidx.fragment.app.Fragment {
    /**
     * The no-argument constructor binds it to the looper of the thread that first loads this
     * class.
     */
    static Handler handler = new Handler();
    /**
     * One runnable shared by every instance; it is run when a page becomes visible, and its
     * pending posts on handler are removed when the page is hidden.
     */
    static Runnable autoAdvance = new DailyQuoteRunnable();
    /**
     * Static so the listeners can index it; replaced on every onCreateView and indexed by the
     * value stored under quotesNoKey.
     */
    public static List<AppItem> quotes;
    /**
     * Position from the "val" argument, or 1 when the fragment has no arguments.
     */
    int pageIndex;
    Bundle savedState;
    Context context;
    /**
     * Static so NextQuoteListener can swap the quote text; each new card replaces it, so only the
     * most recently built page is updated.
     */
    public static TextView quoteView;
    static Typeface typeface;
    /**
     * Assigned in onCreateView; CopyQuoteListener and ShareQuoteListener get it passed in, while
     * NextQuoteListener reads it from here.
     */
    static SharedPreferences prefs;
    public static TextView authorView;
    /**
     * Static author picture, redrawn through setAuthorImage whenever the quote changes.
     */
    public static ImageView authorImage;

    /**
     * Right-hand button, a quarter of the screen wide and a tenth high; setX pushes it to the
     * right edge, e.g. a 1080 px screen gives a 270 px button at x 810.
     */
    private RelativeLayout createNextButton(Context context, int screenWidth, int screenHeight, int padding) {
        RelativeLayout button = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        button.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setX(screenWidth - screenWidth / 4);
        TextView text = new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        // Left padding is three units and bottom padding one and a half, e.g. 54, 0, 18, 27 with
        // padding 18.
        text.setPadding(3 * padding, 0, padding, (3 * padding) / 2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        LauncherUtils.setTextStyle(text, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        text.setText(context.getResources().getString(R.string.next));
        text.setBackgroundColor(Color.TRANSPARENT);
        button.addView(text);
        // The listener sits on the text, which fills the button, rather than on the container.
        text.setOnClickListener(new NextQuoteListener(this));
        return button;
    }

    /**
     * The value is stored under "val", and onCreate reads the "val" key into pageIndex.
     */
    public static QuoteFragment newInstance(int position) {
        QuoteFragment fragment = new QuoteFragment();
        Bundle args = new Bundle();
        args.putInt("val", position);
        // Arguments are kept by the framework and are available again in onCreate after the
        // fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The container's context is used for every view built here, and it is null when there is
        // no container.
        context = viewGroup != null ? viewGroup.getContext() : null;
        int screenWidth = LauncherUtils.getScreenWidth(context);
        int screenHeight = LauncherUtils.getScreenHeight(context);
        prefs = LauncherUtils.getPreferences(context);
        typeface = LauncherUtils.getAppTypeface(context, prefs);
        // Stored as hex digits without the '#', which the share and copy buttons prepend before
        // Color.parseColor, so a value that does not parse there throws.
        String color = prefs.getString("THEME_COLOR", "00FF00");
        // One sixtieth of the screen width, e.g. 18 px on a 1080 px screen; most spacings below
        // are multiples of it.
        int padding = screenWidth / 60;

        // Quotes must be loaded before createQuoteCard indexes them.
        loadQuotes(context);
        // Records the value of LauncherUtils.getDayOfMonthEnglish under savedDateKey1 every time
        // the page is built.
        prefs.edit().putInt(LauncherState.savedDateKey1, Integer.valueOf(LauncherUtils.getDayOfMonthEnglish())).apply();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.TRANSPARENT);

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 10);
        title.setLayoutParams(titleParams);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.TRANSPARENT);
        LauncherUtils.setTextStyle(title, LauncherState.widthOver18, typeface, Typeface.BOLD);
        title.setText(context.getResources().getString(R.string.today_thought));
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        // E.g. on a 1920 px screen, 1920/14 is 137 and 1920/20 is 96, so the title sits 41 px from
        // the top.
        title.setY(screenHeight / 14 - screenHeight / 20);
        layout.addView(title);

        // On a 1080 by 1920 screen the card is 972 by 1234 px (960 plus 274).
        int cardHeight = screenHeight / 2 + screenHeight / 7;
        int cardWidth = screenWidth - screenWidth / 10;

        // Bottom strip, a fifteenth of the screen high, holding the previous and next buttons.
        RelativeLayout chevronView = new SplitChevronView(context, color);
        RelativeLayout.LayoutParams chevronParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 15);
        chevronView.setLayoutParams(chevronParams);
        chevronParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chevronView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(chevronView);
        chevronView.addView(createPrevButton(context, screenWidth, screenHeight, padding));
        chevronView.addView(createNextButton(context, screenWidth, screenHeight, padding));

        // Children added later draw on top, so the card covers the strip and the two round buttons
        // cover the card.
        layout.addView(createQuoteCard(context, cardWidth, cardHeight, padding, color, typeface));
        // Both round buttons are an eighth of the screen wide and sit at y = height - height/10 -
        // width/7; on 1080 by 1920 that gives 135 px buttons at y 1574, share at x 36 and copy at
        // x 909.
        layout.addView(createShareButton(context, screenWidth / 8, padding * 2, screenHeight - screenHeight / 10 - screenWidth / 7, padding, color, prefs));
        layout.addView(createCopyButton(context, screenWidth / 8, screenWidth - padding * 2 - screenWidth / 8, screenHeight - screenHeight / 10 - screenWidth / 7, padding, color, prefs));

        return layout;
    }

    /**
     * Becoming visible runs the shared runnable at once on the calling thread; becoming hidden
     * removes any posts of it still waiting on handler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoAdvance.run();
        } else {
            handler.removeCallbacks(autoAdvance);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    /**
     * Round black button with a theme-coloured ring; padding is used as its x and marginBottom as
     * its y. With border 18 the ring is 4 px wide (18/4 in integer math) and the icon inset is 36
     * px.
     */
    private static RelativeLayout createShareButton(Context context, int size, int padding, int marginBottom, int border, String color, SharedPreferences prefs) {
        RelativeLayout button = new RelativeLayout(context);
        button.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setY(marginBottom);
        button.setX(padding);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.BLACK);
        background.setStroke(border / 4, Color.parseColor("#" + color));
        background.setCornerRadius(0);
        button.setBackgroundDrawable(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.share);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        icon.setPadding(2 * border, 2 * border, 2 * border, 2 * border);
        icon.setBackgroundColor(Color.TRANSPARENT);
        button.addView(icon);

        // The listener gets prefs, so it reads the current index at tap time rather than the one
        // shown when the button was built.
        button.setOnClickListener(new ShareQuoteListener(prefs, context));
        return button;
    }

    /**
     * Opens the database only for the read and closes it afterwards; the static list is replaced
     * each time.
     */
    private void loadQuotes(Context context) {
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        quotes = database.getQuotes();
        database.close();
    }

    /**
     * The saved index cnt must be a valid position in quotes, which must not be empty, or List.get
     * throws. Image, quote and author are stacked by explicit y offsets: a tenth, a third and nine
     * tenths of the card height.
     */
    private RelativeLayout createQuoteCard(Context context, int width, int height, int padding, String color, Typeface typeface) {
        int cnt = prefs.getInt(LauncherState.quotesNoKey, 0);
        RelativeLayout card = new DiamondOutlineView(context, color);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(width, height);
        card.setLayoutParams(cardParams);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setBackgroundColor(Color.TRANSPARENT);

        // Square, a fifth of the card width, e.g. 194 px for a 972 px card.
        authorImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width / 5, width / 5);
        authorImage.setLayoutParams(imageParams);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setAuthorImage(authorImage, quotes.get(cnt).getSubtitle());
        authorImage.setY(height / 10);
        card.addView(authorImage);

        quoteView = new TextView(context);
        // Ten padding units narrower than the card, e.g. 972 - 180 = 792 px with padding 18.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(width - padding * 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
        quoteView.setLayoutParams(titleParams);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        quoteView.setBackgroundColor(Color.TRANSPARENT);
        quoteView.setTextColor(Color.WHITE);
        quoteView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        LauncherUtils.setTextStyle(quoteView, LauncherState.widthOver16, typeface, Typeface.NORMAL);
        quoteView.setText(quotes.get(cnt).getIconPath());
        // Converts 15 dp to pixels, added between lines; at density 2.0 that is 30 px.
        float lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        quoteView.setLineSpacing(lineSpacing, 1);
        quoteView.setY(height / 3);
        card.addView(quoteView);

        authorView = new TextView(context);
        RelativeLayout.LayoutParams authorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        authorView.setLayoutParams(authorParams);
        // A right margin of two padding units keeps the name off the card's right edge.
        authorParams.setMargins(0, 0, padding * 2, 0);
        authorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authorView.setTextColor(Color.WHITE);
        authorView.setGravity(Gravity.RIGHT | Gravity.END);
        LauncherUtils.setTextStyle(authorView, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        authorView.setText(" " + quotes.get(cnt).getSubtitle());
        authorView.setBackgroundColor(Color.TRANSPARENT);
        authorView.setY(height - height / 10);
        card.addView(authorView);

        return card;
    }

    /**
     * Left-hand button matching the strip's height; with no setX it stays at x 0, and its text is
     * two padding units narrower than the button.
     */
    private RelativeLayout createPrevButton(Context context, int screenWidth, int screenHeight, int padding) {
        RelativeLayout button = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 15);
        button.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setBackgroundColor(Color.TRANSPARENT);

        TextView text = new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4 - padding * 2, screenHeight / 15));
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, padding, padding, padding * 2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        text.setBackgroundColor(Color.TRANSPARENT);
        LauncherUtils.setTextStyle(text, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        text.setText(context.getResources().getString(R.string.previous));
        button.addView(text);

        text.setOnClickListener(new PreviousQuoteListener(this));
        return button;
    }

    /**
     * Matches the author name case-insensitively against a fixed set of names, each with its
     * bundled picture; any other name, including null since equalsIgnoreCase(null) is false, gets
     * the contacts drawable. Names must match exactly apart from case, so extra spaces or
     * punctuation fall through.
     */
    public static void setAuthorImage(ImageView imageView, String author) {
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.apj);
        } else if ("William Shakespeare".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.henry_ford);
        } else if ("Plato".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.plato);
        } else if ("Thomas Edison".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(author)) {
            imageView.setImageResource(R.drawable.elon_musk);
        } else {
            imageView.setImageResource(R.drawable.contacts);
        }
    }

    /**
     * Same ring and black fill as the share button, but with the copy icon, an inset of one border
     * unit instead of two, and a CopyQuoteListener; padding is its x and marginTop its y.
     */
    private static RelativeLayout createCopyButton(Context context, int size, int padding, int marginTop, int border, String color, SharedPreferences prefs) {
        RelativeLayout button = new RelativeLayout(context);
        button.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setY(marginTop);
        button.setX(padding);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.BLACK);
        background.setStroke(border / 4, Color.parseColor("#" + color));
        background.setCornerRadius(0);
        button.setBackgroundDrawable(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.copy_icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        icon.setPadding(border, border, border, border);
        icon.setBackgroundColor(Color.TRANSPARENT);
        button.addView(icon);

        button.setOnClickListener(new CopyQuoteListener(prefs, context));
        return button;
    }
}
