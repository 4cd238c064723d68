/*
 * Builds the theme picker panel in code and saves a picked theme. createThemePanel derives every
 * dimension from a single size value, lays out a title bar, three rows of four color swatches and
 * a "more colors" button, then attaches a click listener to each. A swatch click ends in
 * applyTheme, which stores the hex code under THEME_COLOR and recreates the activity so the new
 * color is read again. The panel is returned unattached; ThemePanelRefreshListener clears the
 * first child of LauncherState.secondaryLayout, adds the panel there and makes that layout
 * visible.
 */
package hitech.innovationlauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

/**
 * A panel used to pick a theme.
 *
 * Several presets are available to pick from, as well as a button for more colors.
 */
class ThemePicker {

    /**
     * Save a theme color and recreate the activity.
     *
     * @param preferences
     *          This launchers shared preferences. The color is stored under "THEME_COLOR".
     *
     * @param activity
     *          The activity to recreate.
     *
     * @param themeColor
     *          The new theme color, as a hex code.
     */
    static void applyTheme(SharedPreferences preferences,Activity activity,String themeColor){

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the recreated activity already reads the new color. Recreating must come after the
        // put, or the old theme would be rebuilt.
        preferences.edit().putString("THEME_COLOR",themeColor).apply();
        activity.recreate();

    }

    /**
     * Create a panel for picking a theme.
     *
     * This panel is <em>not</em> attached to the view.
     *
     * @param context
     *          The context used to create the views.
     *
     * @param preferences
     *          This launchers shared preferences.
     *          Used to apply themes.
     * @param activity
     *          The activity that is recreated when a theme is applied.
     *
     * @param size
     *          A size in pixels from which the panel's
     *          dimensions are calculated.
     *
     * @param themeColor
     *          The currently selected theme color, represented as a hex code.
     *
     * @param typeface
     *          A typeface for rendering fonts in this panel.
     *
     * @return
     *          The theme picker, a relative layout centered in its parent.
     */
    static RelativeLayout createThemePanel(Context context,SharedPreferences preferences,Activity activity,int size,String themeColor,Typeface typeface){

        // All sizes scale from unit, one fortieth of size. For example, size 800 gives unit 20, a
        // panel 680 wide (size minus 6 units) and 760 high (size minus 2 units). Integer division
        // means a size below 40 gives unit 0.
        int unit = size/40;
        int panelWidth = size - (6*unit);
        int panelHeight = size - (2*unit);

        // The root panel is a CubeIconView built with the current theme color; its background is
        // then set to black.
        RelativeLayout panel = new CubeIconView(context,themeColor);

        RelativeLayout.LayoutParams panelParams;
        panelParams = new RelativeLayout.LayoutParams(panelWidth,panelHeight);
        panel.setLayoutParams(panelParams);

        // The rule is added to the params object already set on the panel, so it still takes
        // effect at layout time and centers the panel in whatever parent it is added to.
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setBackgroundColor(Color.BLACK);

        // With the 680-pixel panel from the example, halfWidth is 340 and buttonWidth is 68 + 340
        // = 408.
        int halfWidth = panelWidth/2;
        int buttonWidth = (panelWidth/10) + halfWidth;
        int buttonHeight = buttonWidth/7;

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth,panelHeight));
        content.setBackgroundColor(Color.TRANSPARENT);
        content.setOrientation(LinearLayout.VERTICAL);
        panel.addView(content);
        // The content column is pushed down a quarter of the panel height (190 of 760 in the
        // example) so the swatch rows start below the title bar.
        content.setX((float)0);
        content.setY((float)(panelHeight/4));

        HexOutlineView titleBar = new HexOutlineView(context,themeColor);

        // The title bar is panelWidth minus 8 units wide and offset 4 units, so it is centered
        // horizontally: 520 wide at x 80 in the example. Its y of panelHeight/11 is 69 there.
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth-(2*unit*4),panelHeight/7));
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setX((float)(4*unit));
        titleBar.setY((float)((panelHeight/11)));

        panel.addView(titleBar);

        TextView titleView = new TextView(context);

        RelativeLayout.LayoutParams titleParams;

        // The title text is 12 units narrower than the panel (440 in the example) and centered
        // inside the title bar, leaving 2 units each side; long text is cut to one line with an
        // ellipsis.
        titleParams = new RelativeLayout.LayoutParams((panelWidth-(2*unit*6)),panelHeight/7);
        titleView.setLayoutParams(titleParams);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setText(context.getResources().getString(R.string.themes));
        titleView.setTextColor(Color.WHITE);

        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setPadding((2*unit),0,(2*unit),0);
        titleView.setGravity(Gravity.CENTER);

        titleBar.addView(titleView);

        LauncherUtils.setTextStyle(titleView, LauncherState.widthOver20, typeface, Typeface.NORMAL);


        // Swatch diameter is the panel width less 8 units, split five ways: (680 - 160) / 5 = 104
        // in the example.
        int swatchSize = ((panelWidth-((2*unit)*4))/5);


        LinearLayout firstRow = new LinearLayout(context);
        // This one params object is shared by all three rows, so each row gets the same width of
        // panelWidth minus 10 units and the same one-unit top margin; changing it changes every
        // row.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(panelWidth-(2*unit*5),ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0,1*unit,0,0);
        firstRow.setLayoutParams(rowParams);
        // Offsetting the row by 5 units centers it, since it is 10 units narrower than the panel:
        // (680 - 480) / 2 = 100.
        firstRow.setX((float)(5*unit));
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(firstRow);
        firstRow.setGravity(Gravity.CENTER);

        // red theme
        TextView redSwatch = new TextView(context);
        // These params are reused by all twelve swatches, so one edit resizes every swatch. The
        // margin is a ninth of the diameter on each side, 11 pixels for a 104-pixel swatch.
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchSize,swatchSize);

        int swatchMargin = swatchSize/9;
        swatchParams.setMargins(swatchMargin,swatchMargin,swatchMargin,swatchMargin);

        redSwatch.setLayoutParams(swatchParams);
        LauncherUtils.setCircleBackground(redSwatch,"FF0000","FFFFFF",0);
        firstRow.addView(redSwatch);

        // yellow theme
        TextView yellowSwatch = new TextView(context);
        yellowSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(yellowSwatch,"FFCD02","FFFFFF",0);

        firstRow.addView(yellowSwatch);

        // green theme
        TextView greenSwatch = new TextView(context);

        greenSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(greenSwatch,"0BD318","FFFFFF",0);

        firstRow.addView(greenSwatch);

        // sky blue theme
        TextView skyBlueSwatch = new TextView(context);

        skyBlueSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(skyBlueSwatch,"87cefa","FFFFFF",0);

        firstRow.addView(skyBlueSwatch);

        // second row of theme colors
        LinearLayout secondRow = new LinearLayout(context);
        secondRow.setLayoutParams(rowParams);

        secondRow.setX((float)(5*unit));
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        content. addView(secondRow);
        secondRow.setGravity(Gravity.CENTER);

        // indigo theme
        TextView indigoSwatch = new TextView(context);
        indigoSwatch.setLayoutParams(swatchParams);
        LauncherUtils.setCircleBackground(indigoSwatch,"5856D6","FFFFFF",0);

        secondRow.addView(indigoSwatch);

        // rose theme
        TextView roseSwatch = new TextView(context);

        roseSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(roseSwatch,"FF2D55","FFFFFF",0);

        secondRow.addView(roseSwatch);

        // orchid theme
        TextView orchidSwatch = new TextView(context);
        orchidSwatch.setLayoutParams(swatchParams);
        LauncherUtils.setCircleBackground(orchidSwatch,"C86EDF","FFFFFF",0);

        secondRow.addView(orchidSwatch);

        // olive theme
        TextView oliveSwatch = new TextView(context);
        oliveSwatch.setLayoutParams(swatchParams);
        // The olive swatch fill uses the same hex code that OliveThemeListener passes to
        // applyTheme, as the orchid swatch does with OrchidThemeListener, so the circle shows the
        // color that will be saved.
        LauncherUtils.setCircleBackground(oliveSwatch,"808000","FFFFFF",0);
        secondRow.addView(oliveSwatch);

        // third row of theme colors
        LinearLayout thirdRow = new LinearLayout(context);
        thirdRow.setLayoutParams(rowParams);
        thirdRow.setX((float)(5*unit));
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(thirdRow);
        thirdRow.setGravity(Gravity.CENTER);

        // teal theme
        TextView tealSwatch = new TextView(context);

        tealSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(tealSwatch,"008080","FFFFFF",0);
        thirdRow.addView(tealSwatch);

        // burnt orange theme
        TextView burntOrangeSwatch = new TextView(context);

        burntOrangeSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(burntOrangeSwatch,"A04000","FFFFFF",0);

        thirdRow.addView(burntOrangeSwatch);

        // beige theme
        TextView beigeSwatch = new TextView(context);

        beigeSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(beigeSwatch,"E4DDCA","FFFFFF",0);

        thirdRow.addView(beigeSwatch);

        // pink theme
        TextView pinkSwatch = new TextView(context);

        pinkSwatch.setLayoutParams(swatchParams);

        LauncherUtils.setCircleBackground(pinkSwatch,"EF4DB6","FFFFFF",0);

        thirdRow.addView(pinkSwatch);

        HexOutlineView moreColorsButton =  new HexOutlineView(context,themeColor);
        moreColorsButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
        moreColorsButton.setBackgroundColor(Color.TRANSPARENT);
        // Placing the button at half the panel width minus half its own width centers it: 340 -
        // 204 = 136 in the example. The y offset of 15 is a raw pixel value and does not scale
        // with unit.
        moreColorsButton.setX((float)(halfWidth-(buttonWidth/2)));
        moreColorsButton.setY(15);
        content.addView(moreColorsButton);

        TextView moreColorsView = new TextView(context);

        // The label is 4 units narrower than its button (328 in the example) and centered in it;
        // its padding of 20 and 10 pixels does not scale with size.
        RelativeLayout.LayoutParams moreColorsParams = new RelativeLayout.LayoutParams((buttonWidth-(4*unit)),ViewGroup.LayoutParams.WRAP_CONTENT);
        moreColorsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreColorsView.setLayoutParams(moreColorsParams);

        moreColorsView.setText(context.getResources().getString(R.string.moreColors));
        moreColorsView.setTextColor(Color.WHITE);
        moreColorsView.setGravity(Gravity.CENTER);
        moreColorsView.setEllipsize(TextUtils.TruncateAt.END);
        moreColorsView.setMaxLines(1);
        moreColorsView.setPadding(20,10,20,10);

        LauncherUtils.setTextStyle(moreColorsView,LauncherState.widthOver25,typeface, Typeface.NORMAL);
        moreColorsButton.addView(moreColorsView);

        // Listeners are attached last, once every view exists. Each swatch listener gets the same
        // preferences and activity, so every click saves a hex code and recreates that activity
        // through applyTheme.
        moreColorsButton.setOnClickListener(new ColorPickerOpenClick(context,preferences,activity));
        redSwatch.setOnClickListener(new SetRedThemeClick(preferences,activity));
        yellowSwatch.setOnClickListener(new SetYellowThemeClick(preferences,activity));
        greenSwatch.setOnClickListener(new SetGreenThemeClick(preferences,activity));
        skyBlueSwatch.setOnClickListener(new SetSkyBlueThemeClick(preferences,activity));
        indigoSwatch.setOnClickListener(new SetIndigoThemeClick(preferences,activity));
        roseSwatch.setOnClickListener(new SetRoseThemeClick(preferences,activity));
        orchidSwatch.setOnClickListener(new OrchidThemeListener(preferences,activity));
        oliveSwatch.setOnClickListener(new OliveThemeListener(preferences,activity));
        tealSwatch.setOnClickListener(new SetTealThemeClick(preferences,activity));
        burntOrangeSwatch.setOnClickListener(new SetBurntOrangeThemeClick(preferences,activity));
        beigeSwatch.setOnClickListener(new SetBeigeThemeClick(preferences,activity));
        pinkSwatch.setOnClickListener(new SetPinkThemeClick(preferences,activity));

        // The panel has no parent yet; the caller must add it to a view group for it to show.
        return panel;
    }

}
