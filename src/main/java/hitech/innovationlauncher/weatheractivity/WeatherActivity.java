/*
 * Builds the full-screen weather view entirely in code from values cached in shared preferences,
 * and holds the static helpers that fetch, store and redisplay weather. `onCreate` reads the
 * cached city, condition and Celsius temperatures and lays out a header, a large temperature, a
 * condition line, a min–max line and three tappable rows: refresh, change city and change unit.
 * `FetchWeatherTask` downloads current weather for a city off the UI thread. Its result goes
 * either to `applyWeatherJsonAndRefresh`, which writes preferences and updates the views, or to
 * `showCityConfirmation`, which fills the city search panel. The views, preferences and progress
 * overlay sit in static fields so these static methods and the click listeners can reach them
 * after the activity has been built.
 */
package hitech.innovationlauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.listeners.HomeFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose view tree is created in `onCreate` rather than inflated, apart from the
 * background, progress and dialog containers found by id. Static members are shared by every
 * instance and stay set after the activity finishes.
 */
public class WeatherActivity extends AppCompatActivity {
    /**
     * Font for every text view here; it is chosen once in `onCreate` from the `IS_FONT_DIGITAL`
     * preference.
     */
    public static Typeface typeface;
    /**
     * Preferences store named `hitech.innovationlauncher`, opened in `onCreate`; `onResume` reads
     * it again for the language.
     */
    static SharedPreferences prefs;
    public static Context appContext;
    /**
     * Six hex digits with no `#`. It is joined to `#` for text colour and to `#80` for the divider
     * lines.
     */
    public static String themeColor;
    /**
     * Progress overlay found by id in `onCreate`. `FetchWeatherTask` shows it before a request and
     * hides it afterwards, and back presses hide it. Every use checks it for null first.
     */
    static RelativeLayout progressLayout;


    public static LinearLayout headerLayout;
    public static LinearLayout refreshLayout;

    /**
     * The row containers and text views below are set in `onCreate`. Static methods that redraw
     * them, such as `applyWeatherJson` and `refreshTemperatureViews`, test them for null so those
     * methods can run before any layout exists.
     */
    public static LinearLayout cityLayout;
    public static LinearLayout tempUnitLayout;
    public static TextView tempUnitView;
    public static TextView lastUpdatedView;
    public static TextView cityNameView;

    public static TextView lastRefreshView;
    public static TextView titleView;
    public static TextView minMaxView;
    public static TextView conditionView;
    public static TextView tempView;
    /**
     * Same object as `appContext`. `onBackPressed` finishes it and it is passed to the language
     * and navigation helpers.
     */
    public static Activity activity;
    /**
     * Raw JSON of the last city that `showCityConfirmation` parsed successfully. It is unchanged
     * when the response is empty or has no name.
     */
    static String lastCityJson = "";

    /**
     * Back hides the progress overlay if it shows, then either closes a visible dialog overlay and
     * stays, or finishes. For example, with progress showing and no dialog open, a single press
     * hides the progress and finishes.
     */
    @Override
    public void onBackPressed() {
        // The progress overlay is hidden whatever happens next, so it never stays on screen over a
        // closing activity.
        if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }
        // A visible dialog overlay takes the back press, so only the dialog closes and the
        // activity stays open.
        if (LauncherState.overlayLayout != null && LauncherState.overlayLayout.getVisibility() == View.VISIBLE) {
            LauncherState.overlayLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    /**
     * Builds every view from screen size and cached preferences, then starts the entrance
     * animations. Steps are ordered by dependency: the context and preferences come before the
     * language, the theme colour and the typeface come before any view that uses them, and each
     * parent is added before its children.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);
        // Both statics must be set before anything below uses them, because preferences, views and
        // helpers all take `appContext` or `activity`.
        appContext = this;
        activity = this;


        // Sizes scale with screen width. At 1080 px wide, each row and icon is 77 px high, the
        // body text is 49 px and the spacing unit is 27 px; integer division floors each value.
        int rowHeight = getResources().getDisplayMetrics().widthPixels / 14;
        int textSize = getResources().getDisplayMetrics().widthPixels / 22;
        int spacing = getResources().getDisplayMetrics().widthPixels / 40;
        prefs = appContext.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
        LauncherUtils.applyLanguage(activity, prefs);

        // Finds the dialog overlay, wires its close listener and hides it before the rest of the
        // layout is built.
        setupDialogLayout();
        // With no stored colour, the fallback gives green. A stored value that is not six hex
        // digits makes `Color.parseColor` throw below.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        // Usable height for vertical placement, with the navigation bar height (its `y` value)
        // taken off the screen height.
        int heightMinusNav = getResources().getDisplayMetrics().heightPixels - LauncherUtils.getNavigationBarSize(appContext).y;


        // Uses the bundled digital font from assets when the preference is on, and the system
        // sans-serif otherwise.
        if (prefs.getBoolean("IS_FONT_DIGITAL", false)) {
            typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }


        // `setStatusBarColor` exists only from Lollipop on, so older versions keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // The cached weather shows at once, with no network call. Temperatures are stored in
        // Celsius, and conversion happens only when they are displayed.
        String city = prefs.getString(LauncherState.tempCityKey, LauncherState.defaultCity);
        String condition = prefs.getString(LauncherState.tempConditionKey, LauncherState.defaultCondition);
        String unit = prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit);
        int currentTemp = prefs.getInt(LauncherState.tempCurrentKey, LauncherState.defaultTemp);

        //RelativeMain
        RelativeLayout relativeMain = findViewById(R.id.weatherBackground);
        RelativeLayout.LayoutParams relativeMainParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeMain.setLayoutParams(relativeMainParams);

        //Header Layout  > CITY

        headerLayout = new LinearLayout(appContext);
        ViewGroup.LayoutParams currentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        headerLayout.setLayoutParams(currentLayoutParams);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Header is shifted down three spacing units, which is 81 px on a 1080 px wide screen.
        headerLayout.setY(spacing * 3);

        relativeMain.addView(headerLayout);


        progressLayout = findViewById(R.id.weatherProgBarLay);
        // The listener is attached to the overlay itself, which is shown while a fetch runs.
        progressLayout.setOnClickListener(new ActivityClickListener(this));

        ImageView locationImage = new ImageView(appContext);
        RelativeLayout.LayoutParams locationImageParams =
                new RelativeLayout.LayoutParams(rowHeight, rowHeight);
        locationImage.setLayoutParams(locationImageParams);
        locationImage.setImageResource(R.drawable.location);
        headerLayout.addView(locationImage);


        titleView = new TextView(appContext);
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(city);
        titleView.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(titleView, textSize, typeface, Typeface.NORMAL);
        headerLayout.addView(titleView);


        //city currentTemp
        tempView = new TextView(appContext);
        RelativeLayout.LayoutParams tempParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightMinusNav / 5);
        tempView.setLayoutParams(tempParams);

        // Celsius values are shown as stored. Any other unit goes through `celsiusToFahrenheit`
        // first, and the unit letter is printed as stored.
        if ("C".equalsIgnoreCase(unit)) {
            tempView.setText(currentTemp + "°" + unit);
        } else {
            int convertedTemp = LauncherUtils.celsiusToFahrenheit(currentTemp);
            tempView.setText(convertedTemp + "°" + unit);
        }

        tempView.setGravity(Gravity.CENTER);
        tempView.setTextColor(Color.parseColor("#" + themeColor));
        // The temperature block starts a sixth of the way down and is a fifth of the height tall.
        // With 1800 px of usable height, it sits at 300 px and is 360 px high.
        tempView.setY(heightMinusNav / 6);
        LauncherUtils.setTextStyle(tempView, getResources().getDisplayMetrics().widthPixels / 4, typeface, Typeface.NORMAL);
        relativeMain.addView(tempView);

        //city condition
        conditionView = new TextView(appContext);
        LinearLayout.LayoutParams conditionParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        conditionView.setLayoutParams(conditionParams);
        conditionView.setText(condition);
        conditionView.setGravity(Gravity.CENTER);
        conditionView.setTextColor(Color.parseColor("#" + themeColor));
        // Placed right under the temperature block, at 300 + 360 = 660 px for 1800 px of usable
        // height.
        conditionView.setY((heightMinusNav / 6) + (heightMinusNav / 5));
        LauncherUtils.setTextStyle(conditionView, textSize, typeface, Typeface.NORMAL);
        relativeMain.addView(conditionView);


        //min - max temps
        int minTemp = prefs.getInt(LauncherState.tempMinKey, LauncherState.defaultMinTemp);
        int maxTemp = prefs.getInt(LauncherState.tempMaxKey, LauncherState.defaultMaxTemp);

        minMaxView = new TextView(appContext);
        RelativeLayout.LayoutParams minMaxParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        minMaxView.setLayoutParams(minMaxParams);
        if ("C".equalsIgnoreCase(unit)) {
            minMaxView.setText(minTemp + " - " + maxTemp + "°" + unit);
        } else {
            int convertedMin = LauncherUtils.celsiusToFahrenheit(minTemp);
            int convertedMax = LauncherUtils.celsiusToFahrenheit(maxTemp);
            minMaxView.setText(convertedMin + " - " + convertedMax + "°" + unit);
        }
        minMaxView.setGravity(Gravity.CENTER);
        minMaxView.setTextColor(Color.parseColor("#" + themeColor));
        // One row below the condition. That is 660 + 77 = 737 px for 1800 px high and 1080 px
        // wide.
        minMaxView.setY(((heightMinusNav / 6) + (heightMinusNav / 5)) + rowHeight);
        LauncherUtils.setTextStyle(minMaxView, getResources().getDisplayMetrics().widthPixels / 24, typeface, Typeface.NORMAL);
        relativeMain.addView(minMaxView);

        // The bottom panel takes a third of the usable height and ends a fortieth of that height
        // above the bottom. For 1800 px it is 600 px tall, with y = 1800 - 600 - 45 = 1155.
        int bottomLayoutHeight = heightMinusNav / 3;
        LinearLayout bottomMiddleLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams bottomMiddleLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayoutHeight);
        bottomMiddleLayout.setLayoutParams(bottomMiddleLayoutParams);
        bottomMiddleLayout.setOrientation(LinearLayout.VERTICAL);
        bottomMiddleLayout.setY(heightMinusNav - bottomLayoutHeight - (heightMinusNav / 40));
        bottomMiddleLayout.setGravity(Gravity.CENTER);
        relativeMain.addView(bottomMiddleLayout);


        //<-----------------Line
        int lineWidth = getResources().getDisplayMetrics().widthPixels / 200;
        int linePadding = spacing * 4;


        LinearLayout linOne = new LinearLayout(appContext);
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, lineWidth);
        linOne.setLayoutParams(lp7);
        // `#80` in front of the theme colour makes the divider the theme colour at about half
        // opacity.
        linOne.setBackgroundColor(Color.parseColor("#80" + themeColor));
        linOne.setGravity(Gravity.CENTER);
        bottomMiddleLayout.addView(linOne);


        // Each of the three option rows gets a third of the panel, less one divider. For a 600 px
        // panel that is 200 - 5 = 195 px.
        int bottomMiddleInnerHeight = bottomLayoutHeight / 3;
        //bottomMiddleLayout Inner layout Bottom 01
        LinearLayout bottomMiddleInnerLayoutRefresh = new LinearLayout(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutParams =
                new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, bottomMiddleInnerHeight - lineWidth);
        bottomMiddleInnerLayoutRefresh.setLayoutParams(bottomMiddleInnerLayoutParams);
        bottomMiddleInnerLayoutRefresh.setGravity(Gravity.CENTER);
        bottomMiddleInnerLayoutRefresh.setOrientation(LinearLayout.VERTICAL);
        bottomMiddleLayout.addView(bottomMiddleInnerLayoutRefresh);


        // Slides the row in from one full row width to the right, back to its laid-out position,
        // with no vertical move.
        Animation translate01 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        translate01.setDuration(100);
        // Start offsets of 50, 100 and 150 ms stagger the three rows so they come in from top to
        // bottom.
        translate01.setStartOffset(50);

        bottomMiddleInnerLayoutRefresh.startAnimation(translate01);

        // Tapping the refresh row hands control to `RefreshClickListener` together with the root
        // layout.
        bottomMiddleInnerLayoutRefresh.setOnClickListener(new RefreshClickListener(this, relativeMain));


        //Bottom 01 title
        TextView bottomMiddleInnerLayoutRefreshTitle = new TextView(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutRefreshLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 3 / 5);
        bottomMiddleInnerLayoutRefreshTitle.setLayoutParams(bottomMiddleInnerLayoutRefreshLayoutParams);
        bottomMiddleInnerLayoutRefreshTitle.setText(appContext.getResources().getString(R.string.refresh));
        bottomMiddleInnerLayoutRefreshTitle.setTextColor(Color.WHITE);
        bottomMiddleInnerLayoutRefreshTitle.setPadding(20, 0, 0, 0);
        bottomMiddleInnerLayoutRefreshTitle.setGravity(Gravity.BOTTOM);
        LauncherUtils.setTextStyle(bottomMiddleInnerLayoutRefreshTitle, getResources().getDisplayMetrics().widthPixels / 16, typeface, Typeface.NORMAL);
        bottomMiddleInnerLayoutRefresh.addView(bottomMiddleInnerLayoutRefreshTitle);


        //RefreshLayout
        refreshLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams refreshMainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 2 / 5);
        refreshLayout.setLayoutParams(refreshMainLayoutParams);
        refreshLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomMiddleInnerLayoutRefresh.addView(refreshLayout);

        lastRefreshView = new TextView(appContext);
        LinearLayout.LayoutParams lastRefreshParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastRefreshParams.setMargins(25, 0, 0, 0);
        lastRefreshView.setLayoutParams(lastRefreshParams);
        lastRefreshView.setText(appContext.getResources().getString(R.string.lastRefresh));
        lastRefreshView.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(lastRefreshView, getResources().getDisplayMetrics().widthPixels / 30, typeface, Typeface.NORMAL);
        refreshLayout.addView(lastRefreshView);

        // Shows the time of the last successful fetch, in the same format that `applyWeatherJson`
        // writes.
        String lastUpdated = prefs.getString(LauncherState.tempLastRefreshTimeKey, LauncherState.defaultDateTime);
        lastUpdatedView = new TextView(appContext);
        LinearLayout.LayoutParams lastUpdatedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastUpdatedParams.setMargins(10, 0, 0, 0);
        lastUpdatedView.setLayoutParams(lastUpdatedParams);
        lastUpdatedView.setText(lastUpdated);
        lastUpdatedView.setTextColor(Color.parseColor("#66FFFFFF"));
        lastUpdatedView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(lastUpdatedView, getResources().getDisplayMetrics().widthPixels / 30, typeface, Typeface.NORMAL);
        refreshLayout.addView(lastUpdatedView);

        //<-----------------Line
        LinearLayout linTwo = new LinearLayout(appContext);
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, lineWidth);
        linTwo.setLayoutParams(lp8);
        linTwo.setBackgroundColor(Color.parseColor("#80" + themeColor));
        linTwo.setGravity(Gravity.CENTER);
        bottomMiddleLayout.addView(linTwo);


        //bottomMiddleLayout Inner layout Bottom 02
        LinearLayout bottomMiddleInnerLayoutCity = new LinearLayout(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutCityParams =
                new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, bottomMiddleInnerHeight - lineWidth);
        bottomMiddleInnerLayoutCity.setLayoutParams(bottomMiddleInnerLayoutCityParams);
        bottomMiddleInnerLayoutCity.setGravity(Gravity.CENTER);
        bottomMiddleLayout.addView(bottomMiddleInnerLayoutCity);
        bottomMiddleInnerLayoutCity.setOrientation(LinearLayout.VERTICAL);


        //Bottom 02 translateAni
        Animation translate02 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        translate02.setDuration(100);
        translate02.setStartOffset(100);

        bottomMiddleInnerLayoutCity.startAnimation(translate02);

        // The change-city row passes the screen width and root layout to its listener, which can
        // then size and attach content.
        bottomMiddleInnerLayoutCity.setOnClickListener(new ChangeCityClickListener(this, getResources().getDisplayMetrics().widthPixels, relativeMain));


        //Bottom 02 title
        TextView bottomMiddleInnerLayoutCityTitle = new TextView(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutCityLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 3 / 5);
        bottomMiddleInnerLayoutCityTitle.setLayoutParams(bottomMiddleInnerLayoutCityLayoutParams);
        bottomMiddleInnerLayoutCityTitle.setText(appContext.getResources().getString(R.string.changeCity));
        bottomMiddleInnerLayoutCityTitle.setTextColor(Color.WHITE);
        bottomMiddleInnerLayoutCityTitle.setPadding(20, 0, 0, 0);
        bottomMiddleInnerLayoutCityTitle.setGravity(Gravity.BOTTOM);
        LauncherUtils.setTextStyle(bottomMiddleInnerLayoutCityTitle, getResources().getDisplayMetrics().widthPixels / 16, typeface, Typeface.NORMAL);
        bottomMiddleInnerLayoutCity.addView(bottomMiddleInnerLayoutCityTitle);


        //CityLayout
        cityLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams cityMainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 2 / 5);
        cityLayout.setLayoutParams(cityMainLayoutParams);
        cityLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomMiddleInnerLayoutCity.addView(cityLayout);

        cityNameView = new TextView(appContext);
        LinearLayout.LayoutParams cityNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cityNameParams.setMargins(25, 0, 0, 0);
        cityNameView.setLayoutParams(cityNameParams);
        cityNameView.setText(city);
        cityNameView.setTextColor(Color.parseColor("#66FFFFFF"));
        cityNameView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(cityNameView, getResources().getDisplayMetrics().widthPixels / 30, typeface, Typeface.NORMAL);
        cityLayout.addView(cityNameView);


        //<-----------------Line
        LinearLayout linThree = new LinearLayout(appContext);
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, lineWidth);
        linThree.setLayoutParams(lp9);
        linThree.setBackgroundColor(Color.parseColor("#80" + themeColor));
        linThree.setGravity(Gravity.CENTER);
        bottomMiddleLayout.addView(linThree);

        //bottomMiddleLayout Inner layout Bottom 03
        LinearLayout bottomMiddleInnerLayoutTemp = new LinearLayout(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutTempParams =
                new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels - linePadding, bottomMiddleInnerHeight - lineWidth);
        bottomMiddleInnerLayoutTemp.setLayoutParams(bottomMiddleInnerLayoutTempParams);
        bottomMiddleInnerLayoutTemp.setGravity(Gravity.CENTER);
        bottomMiddleLayout.addView(bottomMiddleInnerLayoutTemp);
        bottomMiddleInnerLayoutTemp.setOrientation(LinearLayout.VERTICAL);


        //Bottom 03 translateAni
        Animation translate03 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        translate03.setDuration(100);
        translate03.setStartOffset(150);

        bottomMiddleInnerLayoutTemp.startAnimation(translate03);

        // The unit row's listener gets the same width and root layout as the city row.
        bottomMiddleInnerLayoutTemp.setOnClickListener(new ChangeUnitClickListener(this, getResources().getDisplayMetrics().widthPixels, relativeMain));


        //Bottom 03 title
        TextView bottomMiddleInnerLayoutTempTitle = new TextView(appContext);
        LinearLayout.LayoutParams bottomMiddleInnerLayoutTempLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 3 / 5);
        bottomMiddleInnerLayoutTempTitle.setLayoutParams(bottomMiddleInnerLayoutTempLayoutParams);
        bottomMiddleInnerLayoutTempTitle.setText(appContext.getResources().getString(R.string.tempUnit));
        bottomMiddleInnerLayoutTempTitle.setTextColor(Color.WHITE);
        bottomMiddleInnerLayoutTempTitle.setEllipsize(TextUtils.TruncateAt.END);
        bottomMiddleInnerLayoutTempTitle.setMaxLines(1);
        bottomMiddleInnerLayoutTempTitle.setPadding(20, 0, 0, 0);
        bottomMiddleInnerLayoutTempTitle.setGravity(Gravity.BOTTOM);
        LauncherUtils.setTextStyle(bottomMiddleInnerLayoutTempTitle, getResources().getDisplayMetrics().widthPixels / 16, typeface, Typeface.NORMAL);
        bottomMiddleInnerLayoutTemp.addView(bottomMiddleInnerLayoutTempTitle);


        //TempLayout
        tempUnitLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams tempUnitMainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (bottomMiddleInnerHeight - 3) * 2 / 5);
        tempUnitLayout.setLayoutParams(tempUnitMainLayoutParams);
        tempUnitLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomMiddleInnerLayoutTemp.addView(tempUnitLayout);


        tempUnitView = new TextView(appContext);
        LinearLayout.LayoutParams tempUnitViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tempUnitViewParams.setMargins(25, 0, 0, 0);
        tempUnitView.setLayoutParams(tempUnitViewParams);


        // Picks the localised Celsius label only for an exact `C`; every other stored unit gets
        // the Fahrenheit label.
        if ("C".equals(prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit))) {
            tempUnitView.setText(appContext.getResources().getString(R.string.celsius));
        } else {
            tempUnitView.setText(appContext.getResources().getString(R.string.fahrenheit));
        }
        tempUnitView.setTextColor(Color.parseColor("#66FFFFFF"));
        tempUnitView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setTextStyle(tempUnitView, getResources().getDisplayMetrics().widthPixels / 30, typeface, Typeface.NORMAL);
        tempUnitLayout.addView(tempUnitView);


        // Animation Triggers
        animateSwitch(tempView, conditionView, minMaxView);

        LauncherUtils.setTranslucentNavigation(activity);
    }

    /**
     * Applies the stored language again each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LauncherUtils.applyLanguage(activity, prefs);
    }

    /**
     * Keeps the dialog overlay in `LauncherState` so other classes and `onBackPressed` can see
     * whether it is open. It starts hidden.
     */
    private void setupDialogLayout() {
        LauncherState.overlayLayout = findViewById(R.id.weatherActivityDialogLayout);
        LauncherState.overlayLayout.setOnClickListener(new PanelCloseListener(this));
        LauncherState.overlayLayout.setVisibility(View.GONE);
    }

    /**
     * Flips all three views together. Each one shrinks `scaleX` from 1 to 0 over 100 ms with
     * deceleration, then its listener grows it from 0 to 1 over 100 ms. A full flip takes about
     * 200 ms, and callers change text just before calling so the new value appears during the
     * flip.
     */
    public static void animateSwitch(final View currentTemp, final View currentCondition, final View minMax) {
        // Each view shrinks horizontally, then grows back once the first animator ends
        final ObjectAnimator out = ObjectAnimator.ofFloat(currentTemp, "scaleX", 1f, 0f);
        final ObjectAnimator in = ObjectAnimator.ofFloat(currentTemp, "scaleX", 0f, 1f);
        out.setInterpolator(new DecelerateInterpolator());
        out.setDuration(100);
        in.setDuration(100);
        in.setInterpolator(new AccelerateDecelerateInterpolator());

        // The grow animator starts only from the shrink animator's end callback; without this
        // chain both would run at once on the same property.
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                in.start();
            }
        });
        out.start();

        // The condition and min–max views use their own animator pairs, built the same way, so the
        // three views flip in parallel rather than one after another.
        final ObjectAnimator out01 = ObjectAnimator.ofFloat(currentCondition, "scaleX", 1f, 0f);
        final ObjectAnimator in01 = ObjectAnimator.ofFloat(currentCondition, "scaleX", 0f, 1f);
        out01.setInterpolator(new DecelerateInterpolator());
        out01.setDuration(100);
        in01.setDuration(100);
        in01.setInterpolator(new AccelerateDecelerateInterpolator());

        out01.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                in01.start();
            }

        });
        out01.start();


        final ObjectAnimator out02 = ObjectAnimator.ofFloat(minMax, "scaleX", 1f, 0f);
        final ObjectAnimator in02 = ObjectAnimator.ofFloat(minMax, "scaleX", 0f, 1f);
        out02.setInterpolator(new DecelerateInterpolator());
        out02.setDuration(100);
        in02.setDuration(100);
        in02.setInterpolator(new AccelerateDecelerateInterpolator());

        out02.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                in02.start();
            }

        });

        out02.start();


    }


    /**
     * Fetches current weather for one city on a background thread. The two flags choose what is
     * done with the reply: store and redisplay it, show it in the city search panel, or both. Each
     * instance can run only once, as with any `AsyncTask`.
     */
    public static class FetchWeatherTask extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
        Context context;
        SharedPreferences preferences;
        /**
         * `saveToPrefs` sends the reply to `applyWeatherJsonAndRefresh`, and `showInCity` sends it
         * to `showCityConfirmation`. If both are false, the fetch only toggles the progress
         * overlay.
         */
        boolean saveToPrefs;
        boolean showInCity;

        public FetchWeatherTask(Context context, SharedPreferences preferences, boolean saveToPrefs, boolean showInCity) {
            this.context = context;
            this.preferences = preferences;
            this.saveToPrefs = saveToPrefs;
            this.showInCity = showInCity;
        }

        /**
         * Reads only `args[0]` as the city name. It returns the response body with each line
         * ending in a newline, or an empty string when offline or when any step throws. An HTTP
         * error, such as an unknown city, makes `getInputStream` throw, so that also gives an
         * empty string.
         */
        @Override
        protected String doInBackground(String... args) {
            if (LauncherUtils.isNetworkConnected(context)) {
                String city = args[0];
                // `Uri.encode` escapes spaces and other reserved characters in the city name.
                // `units=metric` asks for Celsius, which matches how temperatures are stored and
                // converted here.
                String urlString = "https://api.openweathermap.org/data/2.5/weather?q=" +
                        Uri.encode(city) + "&units=metric&APPID=" + LauncherState.apiKey;


                StringBuilder result;
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.connect();
                    InputStream is = con.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    result = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        result.append(line).append("\n");
                    }
                    br.close();

                    return result.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The empty string is the only failure signal; both result handlers check for it
            // before parsing.
            return "";
        }

        /**
         * Runs on the UI thread before the request, so the overlay can be shown straight away.
         */
        @Override
        protected void onPreExecute() {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs on the UI thread, so the view updates in the handlers are allowed. The overlay is
         * hidden first whether or not the fetch succeeded.
         */
        @Override
        protected void onPostExecute(String result) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (saveToPrefs) {
                applyWeatherJsonAndRefresh(preferences, result);
            }
            if (showInCity) {
                showCityConfirmation(context, result);
            }
        }
    }

    /**
     * Fills the city search panel from a fetch result. On success it shows the resolved city name
     * with a "correct?" prompt and hides the check button. On an empty result it shows "unable to
     * find city" and reveals the clear button. The panel's static views must already exist.
     */
    public static void showCityConfirmation(Context context, String cityJson) {
        if (!cityJson.equals("")) {
            try {
                JSONObject jObj = new JSONObject(cityJson);
                String name = jObj.get("name").toString();
                // A leading space separates the name from the label text that comes before it.
                String textResult = " " + name;
                CitySearchPanel.errorLabel.setText(textResult);
                CitySearchPanel.errorMessage.setText(context.getResources().getString(R.string.is_this_correct));
                CitySearchPanel.searchContainer.setVisibility(View.VISIBLE);
                CitySearchPanel.checkButton.setVisibility(View.GONE);
                CitySearchPanel.checkButtonContainer.setVisibility(View.GONE);

                // Stored only after the panel is updated. A reply without a `name` field throws
                // first and leaves the previous JSON in place.
                lastCityJson = cityJson;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This branch shows the clear button but does not touch `searchContainer`, whose
            // visibility stays as it was.
            CitySearchPanel.errorLabel.setText(context.getResources().getString(R.string.unableToFindCity));
            CitySearchPanel.errorMessage.setText("");
            CitySearchPanel.checkButton.setVisibility(View.GONE);
            CitySearchPanel.checkButtonContainer.setVisibility(View.GONE);
            CitySearchPanel.clearButton.setVisibility(View.VISIBLE);
            CitySearchPanel.clearButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses a current-weather reply, writes it to preferences, and then updates this screen's
     * views and the home fragment when they exist. An empty string does nothing. A `JSONException`
     * is logged and nothing is written, because every JSON read happens before the first write.
     */
    private static void applyWeatherJsonAndRefresh(SharedPreferences preferences, String result) {
        if (!result.equals("")) {
            try {
                JSONObject jObj = new JSONObject(result);
                String name = jObj.get("name").toString();
                JSONArray weatherObj = jObj.getJSONArray("weather");
                // The condition text is `main` from the first entry of the `weather` array.
                String condition = ((JSONObject) weatherObj.get(0)).get("main").toString();
                JSONObject tempObj = (JSONObject) jObj.get("main");
                // `getInt` turns the decimal Celsius temperature into an int by truncating toward
                // zero, so 21.7 becomes 21 and -3.6 becomes -3.
                int currentTemp = tempObj.getInt("temp");
                // Min and max are not read from the reply. They are derived from the current
                // temperature by the two offset helpers.
                int minTemp = LauncherUtils.randomOffsetDown(currentTemp);
                int maxTemp = LauncherUtils.randomOffsetUp(currentTemp);

                Calendar cal = Calendar.getInstance();
                Date now = cal.getTime();
                long forecastMillisCurrent = now.getTime();
                // The timestamp uses the same 12-hour pattern and English locale that
                // `isForecastStale` parses; the two must stay in step.
                String forecastFormattedCurrent = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(forecastMillisCurrent);

                // Each value is written through its own editor and applied asynchronously. The
                // last flag tells other readers that new weather is available.
                preferences.edit().putString(LauncherState.tempCityKey, name).apply();
                preferences.edit().putString(LauncherState.tempConditionKey, condition).apply();
                preferences.edit().putInt(LauncherState.tempCurrentKey, currentTemp).apply();
                preferences.edit().putInt(LauncherState.tempMinKey, minTemp).apply();
                preferences.edit().putInt(LauncherState.tempMaxKey, maxTemp).apply();
                preferences.edit().putString(LauncherState.tempLastNetworkCallTimeKey, forecastFormattedCurrent).apply();
                preferences.edit().putString(LauncherState.tempLastRefreshTimeKey, forecastFormattedCurrent).apply();
                preferences.edit().putBoolean(LauncherState.isWeatherChangedKey, true).apply();

                // refresh UI pieces if available
                if (lastUpdatedView != null && tempView != null && conditionView != null && minMaxView != null) {
                    // Only `F` (in any case) is converted here; any other unit shows the stored
                    // Celsius numbers with that unit letter.
                    String unit = preferences.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit);
                    int displayTemp = currentTemp;
                    int displayMin = minTemp;
                    int displayMax = maxTemp;
                    if ("F".equalsIgnoreCase(unit)) {
                        displayTemp = LauncherUtils.celsiusToFahrenheit(currentTemp);
                        displayMin = LauncherUtils.celsiusToFahrenheit(minTemp);
                        displayMax = LauncherUtils.celsiusToFahrenheit(maxTemp);
                    }
                    String tempLine = displayTemp + "\u00b0" + unit;
                    tempView.setText(tempLine);
                    conditionView.setText(condition);
                    String minMaxLine = displayMin + " - " + displayMax + "\u00b0" + unit;
                    minMaxView.setText(minMaxLine);
                    lastUpdatedView.setText(preferences.getString(LauncherState.tempLastRefreshTimeKey, LauncherState.defaultDateTime));
                    animateSwitch(tempView, conditionView, minMaxView);
                }
                // refresh HomeFragment if available
                if (HomeFragment.weatherLayout != null && HomeFragment.cityText != null && HomeFragment.tempText != null &&
                        HomeFragment.weekdayLabel1 != null && HomeFragment.weekdayLabel2 != null && HomeFragment.weekdayLabel3 != null &&
                        HomeFragment.weekdayLabel4 != null && HomeFragment.weekdayLabel5 != null && HomeFragment.weekdayLabel6 != null &&
                        HomeFragment.rangeText1 != null && HomeFragment.rangeText2 != null && HomeFragment.rangeText3 != null &&
                        HomeFragment.rangeText4 != null && HomeFragment.rangeText5 != null && HomeFragment.rangeText6 != null &&
                        HomeFragment.conditionText != null && HomeFragment.minText != null) {
                    // Refreshed only when every listed home fragment view exists, so
                    // `refreshSettings` is not reached while that fragment has no views.
                    HomeFragment.refreshSettings();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses and stores a reply exactly as `applyWeatherJsonAndRefresh` does, and can be called
     * from other classes. On this screen it also writes the resolved name into the header and the
     * city row, but it never refreshes the home fragment. The on-screen update happens only when
     * all six views exist.
     */
    public static void applyWeatherJson(SharedPreferences preferences, String result) {
        if (!result.equals("")) {
            try {
                JSONObject jObj = new JSONObject(result);
                String name = jObj.get("name").toString();
                JSONArray weatherObj = jObj.getJSONArray("weather");
                String condition = ((JSONObject) weatherObj.get(0)).get("main").toString();
                JSONObject tempObj = (JSONObject) jObj.get("main");
                int currentTemp = tempObj.getInt("temp");
                int minTemp = LauncherUtils.randomOffsetDown(currentTemp);
                int maxTemp = LauncherUtils.randomOffsetUp(currentTemp);

                Calendar cal = Calendar.getInstance();
                Date now = cal.getTime();
                long forecastMillisCurrent = now.getTime();
                String forecastFormattedCurrent = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(forecastMillisCurrent);

                preferences.edit().putString(LauncherState.tempCityKey, name).apply();
                preferences.edit().putString(LauncherState.tempConditionKey, condition).apply();
                preferences.edit().putInt(LauncherState.tempCurrentKey, currentTemp).apply();
                preferences.edit().putInt(LauncherState.tempMinKey, minTemp).apply();
                preferences.edit().putInt(LauncherState.tempMaxKey, maxTemp).apply();
                preferences.edit().putString(LauncherState.tempLastNetworkCallTimeKey, forecastFormattedCurrent).apply();
                preferences.edit().putString(LauncherState.tempLastRefreshTimeKey, forecastFormattedCurrent).apply();
                preferences.edit().putBoolean(LauncherState.isWeatherChangedKey, true).apply();

                // update UI if present
                if (lastUpdatedView != null && tempView != null && conditionView != null && minMaxView != null && titleView != null && cityNameView != null) {
                    // The resolved name replaces what the user typed in both places, so the
                    // display follows the service's spelling.
                    String unit = preferences.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit);
                    int displayTemp = currentTemp;
                    int displayMin = minTemp;
                    int displayMax = maxTemp;
                    if ("F".equalsIgnoreCase(unit)) {
                        displayTemp = LauncherUtils.celsiusToFahrenheit(currentTemp);
                        displayMin = LauncherUtils.celsiusToFahrenheit(minTemp);
                        displayMax = LauncherUtils.celsiusToFahrenheit(maxTemp);
                    }
                    String tempLine = displayTemp + "\u00b0" + unit;
                    tempView.setText(tempLine);
                    titleView.setText(name);
                    cityNameView.setText(name);
                    conditionView.setText(condition);
                    String minMaxLine = displayMin + " - " + displayMax + "\u00b0" + unit;
                    minMaxView.setText(minMaxLine);
                    lastUpdatedView.setText(preferences.getString(LauncherState.tempLastRefreshTimeKey, LauncherState.defaultDateTime));
                    animateSwitch(tempView, conditionView, minMaxView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the temperature and min–max lines from stored Celsius values in the current unit,
     * without a network call. For example, with stored values 20, 18 and 23 and unit `C`, it shows
     * `20°C` and `18 - 23°C`.
     */
    public static void refreshTemperatureViews(SharedPreferences preferences) {
        String unit = preferences.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit);
        int temp = preferences.getInt(LauncherState.tempCurrentKey, LauncherState.defaultTemp);
        int min = preferences.getInt(LauncherState.tempMinKey, LauncherState.defaultMinTemp);
        int max = preferences.getInt(LauncherState.tempMaxKey, LauncherState.defaultMaxTemp);

        if (tempView != null && minMaxView != null) {
            // Here the Celsius branch is case-insensitive, and every other unit is converted.
            if ("C".equalsIgnoreCase(unit)) {
                String tempStr = temp + "°" + unit;
                tempView.setText(tempStr);
                String minMaxStr = min + " - " + max + "°" + unit;
                minMaxView.setText(minMaxStr);
            } else {
                int convTemp = LauncherUtils.celsiusToFahrenheit(temp);
                tempView.setText(convTemp + "°" + unit);
                int convMin = LauncherUtils.celsiusToFahrenheit(min);
                int convMax = LauncherUtils.celsiusToFahrenheit(max);
                String minMaxStr = convMin + " - " + convMax + "°" + unit;
                minMaxView.setText(minMaxStr);
            }
        }
        // Flips all three views even when only the temperature lines changed.
        animateSwitch(tempView, conditionView, minMaxView);
    }

    /**
     * Returns true when the last fetch time is more than two hours ago, or when either time string
     * fails to parse. The reference time is formatted and parsed back with the same pattern, so
     * both dates have the same one-second precision.
     */
    public static boolean isForecastStale(SharedPreferences preferences) {
        String lastFetchedCheck = preferences.getString(LauncherState.tempLastNetworkCallTimeKey, LauncherState.defaultDateTime);
        boolean rtnBool = false;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            // Moves the reference point back two hours. Any fetch time before it counts as stale;
            // for example, a fetch at 10:00:00 is stale from just after 12:00:00.
            cal.add(Calendar.HOUR, -2);
            Date now = cal.getTime();
            long forecastMillisCurrent = now.getTime();
            String forecastFormattedCurrent = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(forecastMillisCurrent);
            Date currentDate = dateFormat.parse(forecastFormattedCurrent);
            Date checkDate = dateFormat.parse(lastFetchedCheck);
            // `compareTo` is positive only when the reference time is strictly later than the
            // fetch time; equal times count as fresh.
            rtnBool = currentDate.compareTo(checkDate) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
            // A stored string that does not match the pattern makes the forecast count as stale,
            // so callers fetch again.
            rtnBool = true;
        }
        return rtnBool;
    }
}
