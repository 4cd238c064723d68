/*
 * Builds a scrolling screen in code that shows fifteen numbered wallpaper previews in a two-column
 * grid under a heading in the theme color. Each tile can be tapped and has its own listener class.
 * onCreate fills the static fields (context, preferences, screen size, margin, typeface, theme
 * color) before it calls createContentLayout, because every builder method reads those statics
 * rather than taking them as parameters. createContentLayout puts a ScrollView inside a white
 * root; the ScrollView's single child is a tall RelativeLayout of fixed height. Eight helper
 * methods each add one row to that layout and place it with setY, each row half a screen height
 * below the one before.
 */
package hitech.innovationlauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.customviews.fixedview.WallPaperView;

/**
 * Screen metrics and style settings are kept in public static fields, not instance fields, so the
 * onCreate of each new instance overwrites whatever an earlier instance stored there.
 */
public class BackGroundWallpaper extends Activity {

    /**
     * Set to this activity in onCreate. Every view on this screen is constructed with it, so it
     * must be assigned before createContentLayout runs.
     */
    static Context context;
    /**
     * Loaded in onCreate and read again in onResume to reapply the language, so onResume depends
     * on onCreate having run for this instance.
     */
    static SharedPreferences preferences;
    /**
     * Width in pixels from LauncherUtils.getScreenWidth. Every horizontal size derives from it,
     * and so does the base vertical offset screenWidth / 6 that each row adds to its position.
     */
    public static int screenWidth;
    /**
     * Taken from the display metrics heightPixels. The row height, the row spacing and the total
     * scroll height are all fractions or multiples of it; the worked numbers in this class use a
     * 1080 x 1920 screen.
     */
    public static int screenHeight;
    /**
     * One thirtieth of screenWidth with integer division, e.g. 1080 / 30 = 36. It pads the heading
     * and shrinks each preview by two margins in each direction.
     */
    public static int margin;
    /**
     * Hex digits without a leading '#'. The heading adds '#' before calling Color.parseColor, so a
     * stored value must be six or eight hex digits, or parseColor throws IllegalArgumentException.
     */
    public static String themeColor;
    /**
     * Loaded by LauncherUtils.getAppTypeface and passed to setTextStyle for the heading and for
     * every tile label.
     */
    public static Typeface typeface;
    /**
     * The same object as context, typed as Activity for the LauncherUtils calls that take one:
     * applyLanguage and setTranslucentNavigation.
     */
    public static Activity activity;

    /**
     * Returns the root view for setContentView: a white RelativeLayout of screenWidth x
     * screenHeight holding a ScrollView. Inside the ScrollView a fixed-height RelativeLayout
     * carries the heading and all eight wallpaper rows. It reads the static size and style fields,
     * so onCreate must set them first or every size comes out as zero.
     */
    private RelativeLayout createContentLayout() {

        RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth, screenHeight));
        contentLayout.setBackgroundColor(Color.WHITE);

        // With WRAP_CONTENT height the ScrollView takes its height from its child. The scroll
        // range therefore comes from the fixed height of backgroundLayout below.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(scrollView);

        // Fixed height of four screen heights plus a fifth: for 1920 px that is 7680 + 384 = 8064
        // px. Rows are placed with setY, which moves a view by translation and does not enlarge
        // its parent, so this number alone sets how far the user can scroll. The last row ends at
        // 4 screen heights plus screenWidth / 6 (7680 + 180 = 7860 px). That stays inside this
        // layout as long as screenWidth / 6 is no more than screenHeight / 5.
        RelativeLayout backgroundLayout = new RelativeLayout(context);
        backgroundLayout
                .setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
                        ((screenHeight * 4) + (screenHeight / 5))));
        scrollView.addView(backgroundLayout);

        {
            // The heading spans the full width. It has no vertical rule, so it sits at the top of
            // the scroll content, and the first row begins screenWidth / 6 below that top.
            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams tvPara = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvPara.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(tvPara);
            textView.setText(context.getResources().getString(
                    R.string.setWallpaper));
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            // Padding of one margin on every side, e.g. 36 px on a 1080 px wide screen.
            textView.setPadding(margin, margin, margin, margin);
            // Theme color as the heading background. With the default preference value "00FF00"
            // this parses "#00FF00".
            textView.setBackgroundColor(Color.parseColor("#" + themeColor));
            backgroundLayout.addView(textView);
            // The heading is styled with LauncherState.widthOver16, while every tile label uses
            // LauncherState.widthOver20. Both use the static typeface loaded in onCreate.
            LauncherUtils.setTextStyle(textView, LauncherState.widthOver16,
                    typeface, Typeface.NORMAL);
        }

        // Each helper gets backgroundLayout and places its own row through setY. The order on
        // screen comes from the offsets inside the helpers, not from this call order or from the
        // order of the methods in the file.
        addWallpapers1And2(backgroundLayout);

        addWallpapers3And4(backgroundLayout);

        addWallpapers5And6(backgroundLayout);

        addWallpapers7And8(backgroundLayout);

        addWallpapers9And10(backgroundLayout);

        addWallpapers11And12(backgroundLayout);

        addWallpapers13And14(backgroundLayout);

        // The last row holds a single tile. The row's CENTER gravity puts that half-width tile in
        // the middle of the screen rather than in the left column.
        addWallpaper15(backgroundLayout);

        // contentLayout is returned, not backgroundLayout; the ScrollView and everything in it
        // hang beneath it.
        return contentLayout;

    }

    /**
     * Adds the seventh row, tiles 13 and 14. Like the other pair builders it creates a horizontal
     * LinearLayout as wide as the screen and half a screen high, adds it to the given layout, then
     * fills it with two half-width tiles. Their listeners are WallpaperChoice13Listener and
     * WallpaperChoice14Listener, each given this activity.
     */
    private void addWallpapers13And14(RelativeLayout backgroundLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // Offset = three screen heights + screenWidth / 6. For 1080 x 1920 that is 5760 + 180 =
        // 5940 px, below six rows of 960 px that start at 180.
        backgroundWallpapers.setY((screenHeight * 3) + (screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        backgroundLayout.addView(backgroundWallpapers);

        // Local copy that shadows the static field. Both tiles in the row read the same value from
        // it.
        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            // Each tile is half the screen in both directions, so two tiles fill the row's width
            // and the tile height equals the row height, e.g. 540 x 960 px.
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // The click listener sits on the whole tile, not on the preview inside it, and
            // receives this activity.
            imageLayout
                    .setOnClickListener(new WallpaperChoice13Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            // setMargins changes the params object that setLayoutParams has already given tv1. It
            // therefore still takes effect, because it runs before addView.
            lpTv1.setMargins(0, margin, 0, 0);
            // The label is the localized R.string.wallpaper text followed by a space and the
            // tile's number.
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 13");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            // These padding values are raw pixels (top 10, right 5, bottom 5) and are not derived
            // from margin, so they do not scale with screen width.
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 13);
            // The preview is the tile size minus two margins each way. With margin 36 on 1080 x
            // 1920 that is 540 - 72 = 468 wide and 960 - 72 = 888 tall. The number passed to
            // WallPaperView matches this tile's label and listener.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            // Second tile of the row, built the same way with number 14. It is added after the
            // first, so the horizontal LinearLayout places it in the right half.
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice14Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 14");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 14);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBackground.setLayoutParams(miniBgParams);
            // Here setMargins comes after setLayoutParams, the reverse of the first tile. Both
            // change the same params object before addView, so both tiles end up with the same top
            // margin.
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * Builds the eighth and last row, holding one tile for wallpaper 15 with
     * WallpaperChoice15Listener. The row keeps full width so that its CENTER gravity can center
     * the lone tile.
     */
    private void addWallpaper15(RelativeLayout backgroundLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // Evaluated in int arithmetic as (screenHeight * 7) / 2 + screenWidth / 6: 13440 / 2 + 180
        // = 6900 px for 1080 x 1920. An odd height loses the half, e.g. 1921 gives 13447 / 2 =
        // 6723.
        backgroundWallpapers.setY((screenHeight * 7 / 2) + (screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        backgroundLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            // Same half-width, half-height tile as in the pair rows, so this single tile matches
            // the size of all the others.
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice15Listener(this));

            // add text view
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 15");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 15);
            // The preview shrinks by the same two margins as in the other rows: 468 x 888 px on a
            // 1080 x 1920 screen.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }
    }

    /**
     * First row, wallpapers 1 and 2, with WallpaperChoice1Listener and WallpaperChoice2Listener.
     * The parameter is named contentLayout, but createContentLayout passes backgroundLayout, the
     * tall child of the ScrollView.
     */
    private void addWallpapers1And2(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // An offset of screenWidth / 6 alone (180 px on a 1080 px wide screen) leaves the space
        // for the heading. Every later row adds whole half screen heights to this same base.
        backgroundWallpapers.setY((screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            // The tile is 540 x 960 px on 1080 x 1920, the left half of the row.
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Tapping this tile goes to WallpaperChoice1Listener, which is constructed with this
            // activity.
            imageLayout
                    .setOnClickListener(new WallpaperChoice1Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            // Top margin set on the params after setLayoutParams but before addView, so it is in
            // effect when the label is attached.
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 1");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 1);
            // The preview is 2 × margin smaller than the tile each way, e.g. 468 x 888 px.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            // Added second, so it takes the right half of the row.
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice2Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 2");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 2);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            // Params are set first and the margin second here; both act on the same object before
            // addView, so the result matches tile 1.
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * Second row, wallpapers 3 and 4, with WallpaperChoice3Listener and WallpaperChoice4Listener,
     * built the same way as the first row.
     */
    private void addWallpapers3And4(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // screenHeight / 2 + screenWidth / 6 = 960 + 180 = 1140 px for 1080 x 1920. Row one starts
        // at 180 and is 960 tall, so this row begins right where row one ends.
        backgroundWallpapers.setY((screenHeight / 2) + (screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            // Same 540 x 960 px tile as in the other rows.
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice3Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 3");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 3);
            // Preview of 468 x 888 px with a top margin of one margin inside the tile.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Right-hand tile of this row, wired to WallpaperChoice4Listener.
            imageLayout
                    .setOnClickListener(new WallpaperChoice4Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 4");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 4);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * Third row, wallpapers 5 and 6, with WallpaperChoice5Listener and WallpaperChoice6Listener.
     */
    private void addWallpapers5And6(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // screenHeight + screenWidth / 6 = 1920 + 180 = 2100 px, two half-height rows below the
        // first row's offset.
        backgroundWallpapers.setY((screenHeight + (screenWidth / 6)));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice5Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 5");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 5);
            // Same preview size as in the other rows, derived from the static margin copied into
            // the local variable.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Right-hand tile of this row, wired to WallpaperChoice6Listener.
            imageLayout
                    .setOnClickListener(new WallpaperChoice6Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 6");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 6);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * Fourth row, wallpapers 7 and 8, with WallpaperChoice7Listener and WallpaperChoice8Listener.
     */
    private void addWallpapers7And8(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // (screenHeight * 3) / 2 multiplies before it divides, so an odd height such as 1921 gives
        // 5763 / 2 = 2881. For 1920 it is 2880 + 180 = 3060 px.
        backgroundWallpapers
                .setY(((screenHeight * 3) / 2) + (screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice7Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 7");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 7);
            // Preview of 468 x 888 px on 1080 x 1920.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Right-hand tile of this row, wired to WallpaperChoice8Listener.
            imageLayout
                    .setOnClickListener(new WallpaperChoice8Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 8");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 8);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * Fifth row, wallpapers 9 and 10, with WallpaperChoice9Listener and WallpaperChoice10Listener.
     */
    private void addWallpapers9And10(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // 2 × 1920 + 180 = 4020 px, the fifth half-height slot after the first row's offset.
        backgroundWallpapers
                .setY(((screenHeight * 2) + (screenWidth / 6)));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice9Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 9");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 9);
            // Same preview size as in every other row.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Right-hand tile of this row, wired to WallpaperChoice10Listener.
            imageLayout
                    .setOnClickListener(new WallpaperChoice10Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            // The label ends in " 10", matching the WallPaperView number and the listener of this
            // tile.
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 10");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 10);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

    /**
     * The order of steps matters. The statics are filled before createContentLayout reads them,
     * and applyLanguage runs before the views are created and their strings are fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; the platform throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // context and activity both point to this instance. They are set before any helper or
        // LauncherUtils call reads them.
        context = this;

        activity = this;

        preferences = LauncherUtils.getPreferences(context);
        LauncherUtils.applyLanguage(activity, preferences);

        // Width comes from LauncherUtils and height from display metrics. All the layout math uses
        // these two ints, e.g. 1080 and 1920.
        screenWidth = LauncherUtils.getScreenWidth(context);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        typeface = LauncherUtils.getAppTypeface(context, preferences);

        // For a 1080 px wide screen, 1080 / 30 = 36. It must be set before createContentLayout,
        // because each preview subtracts 2 × margin.
        margin = screenWidth / 30;

        // If THEME_COLOR has never been stored, the default "00FF00" is used, which the heading
        // turns into "#00FF00".
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        // setStatusBarColor exists from API 21 (Lollipop), so on older versions this step is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

        // Builds the whole view tree in one call. Translucent navigation is applied after the
        // content is in place.
        setContentView(createContentLayout());
        LauncherUtils.setTranslucentNavigation(activity);
    }

    /**
     * Reapplies the language each time the activity comes back to the foreground. It uses the
     * static preferences and activity set in onCreate, so it relies on onCreate having run first.
     */
    @Override
    protected void onResume() {

        super.onResume();
        LauncherUtils.applyLanguage(activity, preferences);

    }

    /**
     * Seventh row in code but sixth on screen: wallpapers 11 and 12, with
     * WallpaperChoice11Listener and WallpaperChoice12Listener, placed between rows 9–10 and 13–14.
     */
    private void addWallpapers11And12(RelativeLayout contentLayout) {
        LinearLayout backgroundWallpapers = new LinearLayout(context);
        LayoutParams backgroundParams = new LayoutParams(screenWidth,
                (screenHeight / 2));
        backgroundWallpapers.setLayoutParams(backgroundParams);
        backgroundWallpapers.setX(0);
        // (1920 * 5) / 2 + 180 = 4800 + 180 = 4980 px. Multiplying first keeps the exact half when
        // screenHeight is even.
        backgroundWallpapers
                .setY(((screenHeight * 5) / 2) + (screenWidth / 6));
        backgroundWallpapers.setOrientation(LinearLayout.HORIZONTAL);
        backgroundWallpapers.setBackgroundColor(Color.TRANSPARENT);
        backgroundWallpapers.setGravity(Gravity.CENTER);
        contentLayout.addView(backgroundWallpapers);

        int margin = BackGroundWallpaper.margin;
        {
            // create layout for the first wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            imageLayout
                    .setOnClickListener(new WallpaperChoice11Listener(this));

            // add text view 1
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 11");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 11);
            // Preview of 468 x 888 px, one margin below the label.
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setLayoutParams(miniBgParams);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);

        }

        {
            // create layout for the second wallpaper
            LinearLayout imageLayout = new LinearLayout(context);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2), (screenHeight / 2));
            imageLayout.setLayoutParams(layoutParams);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackgroundColor(Color.TRANSPARENT);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            backgroundWallpapers.addView(imageLayout);
            // Right-hand tile of this row, wired to WallpaperChoice12Listener.
            imageLayout
                    .setOnClickListener(new WallpaperChoice12Listener(this));

            // add text view 2
            TextView tv1 = new TextView(context);
            LayoutParams lpTv1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lpTv1);
            lpTv1.setMargins(0, margin, 0, 0);
            tv1.setText(context.getResources().getString(R.string.wallpaper)
                    + " 12");
            LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeface,
                    Typeface.NORMAL);
            tv1.setPadding(0, 10, 5, 5);
            tv1.setGravity(Gravity.CENTER);
            tv1.setTextColor(Color.BLACK);
            imageLayout.addView(tv1);

            // add mini background
            RelativeLayout miniBackground = new WallPaperView(context, 12);
            LayoutParams miniBgParams = new RelativeLayout.LayoutParams(
                    (screenWidth / 2) - (2 * margin),
                    (screenHeight / 2) - (2 * margin));
            // Params are set before the margin here too; the margin still applies because the same
            // object is changed before addView.
            miniBackground.setLayoutParams(miniBgParams);
            miniBgParams.setMargins(0, margin, 0, 0);
            miniBackground.setBackgroundColor(Color.BLACK);
            imageLayout.addView(miniBackground);
        }
    }

}
