/*
 * Builds the launcher's settings panel as a tree of views sized from the launcher width and
 * height. createSettingsPanel makes a root from CubeIconView holding a vertical column with a
 * titled header, a divider and a scroll area. It then fills the scroll area with one row per
 * setting, separated by thin lines, by calling the add helpers in a fixed order. Each row gets its
 * own click listener, built from the context and, where needed, the preferences, activity, color
 * and typeface. A make-default row appears first only when another package answers the home
 * intent. Every size derives from launcherWidth through the shared margin, launcherWidth/40.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.HexOutlineView;
import hitech.innovationlauncher.icons.CubeIconView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Has only static methods and no fields; each createSettingsPanel call builds a new, independent
 * set of views.
 */
public class SettingsPanel {


    /**
     * Returns the root layout for the caller to attach; nothing is added to a window here.
     * preferences supplies the saved language and wallpaper shown in the rows, rootColor is a hex
     * string without a leading '#' used for the root, header and color swatch, and activity is
     * passed only to the theme row's listener.
     */
    public static RelativeLayout createSettingsPanel(Context context, final int launcherWidth, int launcherHeight, final SharedPreferences preferences, final String rootColor, final Typeface typeface, Activity activity) {

        // Example with launcherWidth 1080 and launcherHeight 1920: margin is 27, so the panel is
        // 1080 - 162 = 918 wide and 1920 - 162 = 1758 tall.
        int margin                  = launcherWidth/40;
        int settingsPanelWidth      = launcherWidth  - margin * 6;
        int settingsPanelHeight     = launcherHeight - margin * 6;
        RelativeLayout mainLayout   = new CubeIconView(context, rootColor);

        // The root wraps its content in width but is given nine tenths of the panel height; for
        // 1758 that is 1758 - 175 = 1583, since 1758/10 truncates to 175.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, settingsPanelHeight - (settingsPanelHeight/10));
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setGravity(Gravity.CENTER);
        // The rule is added after setLayoutParams and still takes effect, because the view keeps a
        // reference to this same params object and reads it at layout time.
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setBackgroundColor(Color.BLACK);

        LinearLayout mainColumn = new LinearLayout(context);
        // The column gets the full panel size, 918 by 1758 in the example; the bottom margin set
        // just below reaches it through the same shared params object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(settingsPanelWidth, settingsPanelHeight);
        mainColumn.setLayoutParams(layoutParams);
        layoutParams.setMargins(0, 0, 0, margin);
        mainColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        mainColumn.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(mainColumn);


        RelativeLayout headLayout = new HexOutlineView(context, rootColor);
        // The header is half the launcher wide and a sixth tall, 540 by 180 in the example, and is
        // moved down by two margins (54).
        headLayout.setLayoutParams(new RelativeLayout.LayoutParams(launcherWidth / 2, launcherWidth / 6));
        headLayout.setBackgroundColor(Color.TRANSPARENT);
        headLayout.setY(margin * 2);
        mainColumn.addView(headLayout);


        TextView headTitle = new TextView(context);
        // The title is four margins narrower than the header, 540 - 108 = 432, leaving 54 pixels
        // on each side of the centered text; longer titles are cut to one line with an ellipsis.
        RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams((launcherWidth / 2) - (margin * 4), launcherWidth / 6);
        headTitle.setLayoutParams(headLayoutParams);
        headLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headTitle.setGravity(Gravity.CENTER);
        headTitle.setBackgroundColor(Color.TRANSPARENT);
        headTitle.setText(context.getResources().getString(R.string.settings));
        headTitle.setTextColor(Color.parseColor("#FFFFFF"));
        headTitle.setEllipsize(TextUtils.TruncateAt.END);
        headTitle.setMaxLines(1);
        LauncherUtils.setTextStyle(headTitle, LauncherState.widthOver14, typeface, Typeface.NORMAL);
        headLayout.addView(headTitle);


        LinearLayout listSeparator = new LinearLayout(context);
        // A one-pixel line spanning the column separates the header from the list.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        listSeparator.setLayoutParams(lineParams);
        listSeparator.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        listSeparator.setGravity(Gravity.CENTER);
        mainColumn.addView(listSeparator);


        ScrollView scrollView = new ScrollView(context);
        // The scroll area is two margins narrower than the panel (864 in the example) with
        // three-margin gaps (81) above and below; its height follows its content.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(settingsPanelWidth - (margin * 2), LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.setMargins(0, margin * 3, 0, margin * 3);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setVerticalScrollBarEnabled(true);
        // setScrollBarSize exists only from API 16, so older versions keep the default scrollbar
        // width; in the example the width is 27/3 = 9.
        if (Build.VERSION.SDK_INT >= 16)
            scrollView.setScrollBarSize(margin / 3);
        // Replace the scrollbar thumb drawable through the view's internal scroll cache
        try {
            // Walks View's private fields by reflection, mScrollCache and then its scrollBar, and
            // calls the hidden setVerticalThumbDrawable with the app's scroll_bar drawable; these
            // names are not public API, so wherever they differ the lookup throws.
            Field mScrollCache = View.class.getDeclaredField("mScrollCache");
            mScrollCache.setAccessible(true);
            Object scrollCache = mScrollCache.get(scrollView);
            Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollCache);
            Method method = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            method.setAccessible(true);
            method.invoke(scrollBar, context.getResources().getDrawable(R.drawable.scroll_bar));
        } catch (Exception e) {
            // Any reflective failure is only printed; building continues and the scroll view keeps
            // its stock thumb.
            e.printStackTrace();
        }
        mainColumn.addView(scrollView);


        // A ScrollView holds a single direct child, so every row and separator goes into this
        // vertical column instead of into scrollView itself.
        LinearLayout scrollLayout = new LinearLayout(context);
        scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth - (margin * 2), LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollLayout);


        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Asks the package manager which activity would handle the home intent by default; if it
        // belongs to another package, a red make-default row and its divider are placed at the top
        // of the list.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = resolveInfo.activityInfo.packageName;
        if (!context.getApplicationContext().getPackageName().equals(currentHomePackage)) {
            scrollLayout.addView(createMakeDefaultItem(context, launcherWidth, typeface, margin));
            scrollLayout.addView(createDivider(context, launcherWidth, margin));
        }


        // The theme color row is always present and comes first when this launcher already answers
        // the home intent.
        addThemeColorItem(activity, context, launcherWidth, preferences, rootColor, typeface, margin, settingsPanelWidth, scrollLayout);


        LinearLayout scrollSeparator = new LinearLayout(context);
        // lineParams1 is one params object shared by all seven separators below, so changing it
        // changes every one of them.
        LinearLayout.LayoutParams lineParams1 = new LinearLayout.LayoutParams(settingsPanelWidth, 1);
        scrollSeparator.setLayoutParams(lineParams1);
        scrollSeparator.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator);


        // Row order after the theme row: background, hidden apps, language, share, rate us,
        // feedback and privacy policy, each followed by a separator except the last.
        addBackgroundItem(context, launcherWidth, preferences, typeface, margin, settingsPanelWidth, scrollLayout);


        LinearLayout scrollSeparator2 = new LinearLayout(context);
        scrollSeparator2.setLayoutParams(lineParams1);
        scrollSeparator2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator2.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator2);


        addHiddenAppsItem(context, launcherWidth, typeface, margin, scrollLayout);


        LinearLayout scrollSeparator3 = new LinearLayout(context);
        scrollSeparator3.setLayoutParams(lineParams1);
        scrollSeparator3.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator3.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator3);


        addLanguageItem(context, launcherWidth, preferences, typeface, margin, scrollLayout);


        LinearLayout scrollSeparator4 = new LinearLayout(context);
        scrollSeparator4.setLayoutParams(lineParams1);
        scrollSeparator4.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator4.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator4);


        addShareItem(context, launcherWidth, typeface, margin, scrollLayout);


        LinearLayout scrollSeparator5 = new LinearLayout(context);
        scrollSeparator5.setLayoutParams(lineParams1);
        scrollSeparator5.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator5.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator5);


        addRateUsItem(context, launcherWidth, typeface, margin, scrollLayout);


        LinearLayout scrollSeparator6 = new LinearLayout(context);
        scrollSeparator6.setLayoutParams(lineParams1);
        scrollSeparator6.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator6.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator6);


        addFeedbackItem(context, launcherWidth, typeface, margin, scrollLayout);


        LinearLayout scrollSeparator7 = new LinearLayout(context);
        scrollSeparator7.setLayoutParams(lineParams1);
        scrollSeparator7.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        scrollSeparator7.setGravity(Gravity.CENTER);
        scrollLayout.addView(scrollSeparator7);


        // The privacy policy row is last and gets no separator after it.
        addPrivacyPolicyItem(context, launcherWidth, typeface, margin, scrollLayout);

        // Only mainLayout is returned; the header, column and rows are reachable only as its
        // descendants.
        return mainLayout;
    }


    /**
     * Adds a one-line text row that opens HiddenAppsListener; the parameter named mainColumn
     * receives scrollLayout from createSettingsPanel.
     */
    private static void addHiddenAppsItem(Context context, int launcherWidth, Typeface typeface, int margin, LinearLayout mainColumn) {
        TextView hiddenAppsTab = new TextView(context);
        // Every simple row is launcherWidth/7 tall (154 for 1080) and inset by one margin on each
        // side; each helper reuses the name feedbackParams but creates a new params object.
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        feedbackParams.setMargins(margin, 0, margin, 0);
        hiddenAppsTab.setLayoutParams(feedbackParams);
        hiddenAppsTab.setText(context.getResources().getString(R.string.hiddenApps));
        hiddenAppsTab.setTextColor(Color.WHITE);
        hiddenAppsTab.setGravity(Gravity.CENTER_VERTICAL);
        hiddenAppsTab.setEllipsize(TextUtils.TruncateAt.END);
        hiddenAppsTab.setMaxLines(1);
        LauncherUtils.setTextStyle(hiddenAppsTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        mainColumn.addView(hiddenAppsTab);
        hiddenAppsTab.setOnClickListener(new HiddenAppsListener(context));
    }


    /**
     * Same one-line row layout as the hidden apps row, wired to ViewRawLinkListener.
     */
    private static void addPrivacyPolicyItem(Context context, int launcherWidth, Typeface typeface, int margin, LinearLayout mainColumn) {
        TextView privacyPolicyTab = new TextView(context);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        feedbackParams.setMargins(margin, 0, margin, 0);
        privacyPolicyTab.setLayoutParams(feedbackParams);
        privacyPolicyTab.setText(context.getResources().getString(R.string.privacy_policy));
        privacyPolicyTab.setTextColor(Color.WHITE);
        privacyPolicyTab.setGravity(Gravity.CENTER_VERTICAL);
        privacyPolicyTab.setEllipsize(TextUtils.TruncateAt.END);
        privacyPolicyTab.setMaxLines(1);
        LauncherUtils.setTextStyle(privacyPolicyTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        mainColumn.addView(privacyPolicyTab);
        privacyPolicyTab.setOnClickListener(new ViewRawLinkListener(context));
    }
    /**
     * Same row layout; the rate listener takes preferences from LauncherUtils.getPreferences,
     * since this helper is not given the preferences passed to createSettingsPanel.
     */
    private static void addRateUsItem(Context context, int launcherWidth, Typeface typeface, int margin, LinearLayout mainColumn) {
        TextView rateUsTab = new TextView(context);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        feedbackParams.setMargins(margin, 0, margin, 0);
        rateUsTab.setLayoutParams(feedbackParams);
        rateUsTab.setText(context.getResources().getString(R.string.rateUs));
        rateUsTab.setTextColor(Color.WHITE);
        rateUsTab.setGravity(Gravity.CENTER_VERTICAL);
        rateUsTab.setEllipsize(TextUtils.TruncateAt.END);
        rateUsTab.setMaxLines(1);
        LauncherUtils.setTextStyle(rateUsTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        mainColumn.addView(rateUsTab);
        rateUsTab.setOnClickListener(new RateAppClickListener(context, LauncherUtils.getPreferences(context)));
    }
    /**
     * Same row layout, wired to ShareListener.
     */
    private static void addShareItem(Context context, int launcherWidth, Typeface typeface, int margin, LinearLayout mainColumn) {
        TextView shareTab = new TextView(context);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        feedbackParams.setMargins(margin, 0, margin, 0);
        shareTab.setLayoutParams(feedbackParams);
        shareTab.setText(context.getResources().getString(R.string.share));
        shareTab.setTextColor(Color.WHITE);
        shareTab.setGravity(Gravity.CENTER_VERTICAL);
        shareTab.setEllipsize(TextUtils.TruncateAt.END);
        shareTab.setMaxLines(1);
        LauncherUtils.setTextStyle(shareTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        mainColumn.addView(shareTab);
        shareTab.setOnClickListener(new ShareListener(context));
    }


    /**
     * Same row layout, wired to FeedbackListener.
     */
    private static void addFeedbackItem(Context context, int launcherWidth, Typeface typeface, int margin, LinearLayout mainColumn) {
        TextView feedbackTab = new TextView(context);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        feedbackParams.setMargins(margin, 0, margin, 0);
        feedbackTab.setLayoutParams(feedbackParams);
        feedbackTab.setText(context.getResources().getString(R.string.feedback));
        feedbackTab.setTextColor(Color.WHITE);
        feedbackTab.setGravity(Gravity.CENTER_VERTICAL);
        feedbackTab.setEllipsize(TextUtils.TruncateAt.END);
        feedbackTab.setMaxLines(1);
        LauncherUtils.setTextStyle(feedbackTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        mainColumn.addView(feedbackTab);
        feedbackTab.setOnClickListener(new FeedbackListener(context));
    }


    /**
     * Builds a two-line row, the language label above and the saved language name below, with the
     * whole row opening LanguageListener.
     */
    private static void addLanguageItem(Context context, int launcherWidth, SharedPreferences preferences, Typeface typeface, int margin, LinearLayout scrollLayout) {
        LinearLayout languageTab = new LinearLayout(context);
        LinearLayout.LayoutParams languageTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        languageTabParams.setMargins(margin, 0, margin, 0);
        languageTab.setLayoutParams(languageTabParams);
        languageTab.setGravity(Gravity.CENTER_VERTICAL);
        languageTab.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.addView(languageTab);
        languageTab.setOnClickListener(new LanguageListener(context));


        TextView themeTab = new TextView(context);
        // The two lines split the row height 3/5 and 2/5 with integer math: for 154 that is 462/5
        // = 92 and 308/5 = 61, one pixel short of the row.
        LinearLayout.LayoutParams themeTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 3 / 5);
        themeTab.setLayoutParams(themeTabParams);
        themeTab.setText(context.getResources().getString(R.string.language));
        themeTab.setTextColor(Color.WHITE);
        themeTab.setGravity(Gravity.BOTTOM);
        themeTab.setEllipsize(TextUtils.TruncateAt.END);
        themeTab.setMaxLines(1);
        LauncherUtils.setTextStyle(themeTab, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        languageTab.addView(themeTab);


        TextView languageTV = new TextView(context);
        LinearLayout.LayoutParams currentLanguageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 2 / 5);
        languageTV.setLayoutParams(currentLanguageParams);
        // Shows the stored LANGUAGE_NAME, or English when the key is absent.
        languageTV.setText(preferences.getString("LANGUAGE_NAME", "English"));
        // #66FFFFFF dims the secondary line against the white label above it.
        languageTV.setTextColor(Color.parseColor("#66FFFFFF"));
        languageTV.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(languageTV, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        languageTab.addView(languageTV);
    }

    /**
     * Builds the background row: a horizontal tab that opens WallpaperListener, holding a vertical
     * stack with the label and the current wallpaper number.
     */
    private static void addBackgroundItem(Context context, int launcherWidth, SharedPreferences preferences, Typeface typeface, int margin, int settingsPanelWidth, LinearLayout scrollLayout) {
        LinearLayout backgroundTab = new LinearLayout(context);
        LinearLayout.LayoutParams backgroundTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        backgroundTabParams.setMargins(margin, 0, margin, 0);
        backgroundTab.setLayoutParams(backgroundTabParams);
        backgroundTab.setGravity(Gravity.CENTER_VERTICAL);
        backgroundTab.setOrientation(LinearLayout.HORIZONTAL);

        scrollLayout.addView(backgroundTab);
        backgroundTab.setOnClickListener(new WallpaperListener(context));
        LinearLayout backgroundLayout = new LinearLayout(context);

        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7));
        backgroundLayout.setGravity(Gravity.CENTER_VERTICAL);
        backgroundLayout.setOrientation(LinearLayout.VERTICAL);
        backgroundTab.addView(backgroundLayout);


        TextView backgroundTV = new TextView(context);
        backgroundTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 3 / 5));
        backgroundTV.setText(context.getResources().getString(R.string.background));
        backgroundTV.setTextColor(Color.WHITE);
        backgroundTV.setGravity(Gravity.BOTTOM);
        backgroundTV.setEllipsize(TextUtils.TruncateAt.END);
        backgroundTV.setMaxLines(1);
        // The text size here is launcherWidth/20 computed directly, 54 for 1080, instead of a
        // LauncherState value.
        LauncherUtils.setTextStyle(backgroundTV, launcherWidth / 20, typeface, Typeface.NORMAL);
        backgroundLayout.addView(backgroundTV);


        LinearLayout currentWallpaperTab = new LinearLayout(context);
        LinearLayout.LayoutParams currentWallpaperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 2 / 5);
        currentWallpaperTab.setLayoutParams(currentWallpaperParams);
        currentWallpaperTab.setOrientation(LinearLayout.HORIZONTAL);
        backgroundLayout.addView(currentWallpaperTab);

        // backgroundTV is reassigned to a second view; the first is already attached, so it stays
        // in the layout unchanged.
        backgroundTV = new TextView(context);
        backgroundTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Appends the saved wallpaper index stored under LauncherState.selectedWallpaperKey,
        // falling back to 4 when none is stored, so the label ends in " 4" on a fresh install.
        backgroundTV.setText(context.getResources().getString(R.string.wallpaper) + " " + preferences.getInt(LauncherState.selectedWallpaperKey, 4));
        backgroundTV.setTextColor(Color.parseColor("#66FFFFFF"));
        backgroundTV.setGravity(Gravity.CENTER_VERTICAL);
        backgroundTV.setEllipsize(TextUtils.TruncateAt.END);
        backgroundTV.setMaxLines(1);
        LauncherUtils.setTextStyle(backgroundTV, launcherWidth / 30, typeface, Typeface.NORMAL);
        currentWallpaperTab.addView(backgroundTV);
    }

    /**
     * Builds the theme color row: a label on the left and a small swatch in rootColor on the
     * right, with the whole row opening ThemePanelRefreshListener.
     */
    private static void addThemeColorItem(Activity activity, Context context, final int launcherWidth, SharedPreferences preferences, final String rootColor, Typeface typeface, int margin, int settingsPanelWidth, LinearLayout scrollLayout) {
        LinearLayout themeTab = new LinearLayout(context);
        LinearLayout.LayoutParams themeTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        themeTab.setLayoutParams(themeTabParams);
        themeTab.setGravity(Gravity.CENTER);
        themeTab.setOrientation(LinearLayout.HORIZONTAL);
        scrollLayout.addView(themeTab);
        themeTab.setOnClickListener(new ThemePanelRefreshListener(context, preferences, activity, launcherWidth, rootColor, typeface));

        TextView themeTV = new TextView(context);
        // The label width leaves room for the swatch and margins, 918 - 108 - 108 = 702 in the
        // example, plus one margin of right padding before the swatch.
        themeTV.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth - (margin * 4) - (launcherWidth / 10), LinearLayout.LayoutParams.MATCH_PARENT));
        themeTV.setText(context.getResources().getString(R.string.themeColor));
        themeTV.setPadding(0, 0, margin, 0);
        themeTV.setTextColor(Color.WHITE);
        themeTV.setGravity(Gravity.CENTER_VERTICAL);
        themeTV.setEllipsize(TextUtils.TruncateAt.END);
        themeTV.setMaxLines(1);
        LauncherUtils.setTextStyle(themeTV, launcherWidth / 20, typeface, Typeface.NORMAL);
        themeTab.addView(themeTV);


        RelativeLayout colorTab = new RelativeLayout(context);
        // The swatch is a tenth by a twentieth of the launcher width, 108 by 54 for 1080.
        RelativeLayout.LayoutParams colorTabParams = new RelativeLayout.LayoutParams(launcherWidth / 10, launcherWidth / 20);
        colorTab.setLayoutParams(colorTabParams);
        colorTab.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // rootColor must be bare hex digits, since '#' is prepended here and Color.parseColor
        // throws IllegalArgumentException on anything it cannot parse.
        colorTab.setBackgroundColor(Color.parseColor("#" + rootColor));
        // setRoundedBackground is called last, after the flat fill, with rootColor and the same
        // translucent white used by the separators.
        LauncherUtils.setRoundedBackground(colorTab, rootColor, "26FFFFFF", 3, 25);
        themeTab.addView(colorTab);
    }


    /**
     * Returns a one-pixel divider as wide as the panel, launcherWidth minus six margins, matching
     * settingsPanelWidth (918 in the example).
     */
    private static LinearLayout createDivider(Context context, int launcherWidth, int margin) {
        LinearLayout createSeparator = new LinearLayout(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(launcherWidth - (margin * 6), 1);
        createSeparator.setLayoutParams(lineParams);
        createSeparator.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        createSeparator.setGravity(Gravity.CENTER);
        return createSeparator;
    }

    /**
     * Builds the red two-line row offering to make this launcher the default home app; the caller
     * adds it only when another package answers the home intent, and clicking opens
     * HomeSettingsListener.
     */
    private static LinearLayout createMakeDefaultItem(Context context, int launcherWidth, Typeface typeface, int margin) {
        LinearLayout makeDefaultTab = new LinearLayout(context);
        LinearLayout.LayoutParams makeDefaultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcherWidth / 7);
        makeDefaultParams.setMargins(margin, 0, margin, 0);
        makeDefaultTab.setLayoutParams(makeDefaultParams);
        makeDefaultTab.setGravity(Gravity.CENTER_VERTICAL);
        makeDefaultTab.setOrientation(LinearLayout.VERTICAL);
        makeDefaultTab.setOnClickListener(new HomeSettingsListener(context));


        TextView makeDefaultLauncherTV = new TextView(context);
        makeDefaultLauncherTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 3 / 5));
        makeDefaultLauncherTV.setText(context.getResources().getString(R.string.make_default_launcher));
        // Red text sets this row apart from the white labels of the other rows.
        makeDefaultLauncherTV.setTextColor(Color.RED);
        makeDefaultLauncherTV.setGravity(Gravity.BOTTOM);
        makeDefaultLauncherTV.setEllipsize(TextUtils.TruncateAt.END);
        makeDefaultLauncherTV.setMaxLines(1);
        LauncherUtils.setTextStyle(makeDefaultLauncherTV, LauncherState.widthOver20, typeface, Typeface.NORMAL);
        makeDefaultTab.addView(makeDefaultLauncherTV);


        TextView makeDefaultLauncherMSG1 = new TextView(context);
        makeDefaultLauncherMSG1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (launcherWidth / 7) * 2 / 5));
        makeDefaultLauncherMSG1.setText(context.getResources().getString(R.string.make_default_msg1));
        makeDefaultLauncherMSG1.setEllipsize(TextUtils.TruncateAt.END);
        makeDefaultLauncherMSG1.setMaxLines(1);
        makeDefaultLauncherMSG1.setTextColor(Color.parseColor("#66FFFFFF"));
        makeDefaultLauncherMSG1.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(makeDefaultLauncherMSG1, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        makeDefaultTab.addView(makeDefaultLauncherMSG1);

        return makeDefaultTab;
    }
}
