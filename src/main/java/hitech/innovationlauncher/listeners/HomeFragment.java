package hitech.innovationlauncher.listeners;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hitech.innovationlauncher.AppItemClickListener;
import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.bindappactivity.AppListAdapter;
import hitech.innovationlauncher.adapters.GridAdapter;
import hitech.innovationlauncher.database.AppItem;
import hitech.innovationlauncher.icons.BatteryGaugeView;
import hitech.innovationlauncher.icons.CalendarIcon;
import hitech.innovationlauncher.icons.ChevronStripeView;
import hitech.innovationlauncher.icons.DualHexagonView;
import hitech.innovationlauncher.icons.HexagonView;
import hitech.innovationlauncher.icons.LetterIcon;
import hitech.innovationlauncher.icons.MirroredChevronView;
import hitech.innovationlauncher.icons.StepPatternView;
import hitech.innovationlauncher.icons.TemperatureGaugeView;
import hitech.innovationlauncher.icons.VolumeIconView;
import hitech.innovationlauncher.icons.WedgeIconView;
import hitech.innovationlauncher.icons.ZigzagIconView;
import hitech.innovationlauncher.views.LetterIndexView;
import hitech.innovationlauncher.widgets.ScrollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The HomeFragment class is a Fragment that displays the home screen of the launcher.
 * It shows various widgets, such as the weather gauge, music player gauge, and a volume dial.
 * It also provides functionality such as app list
 */
public class HomeFragment extends androidx.fragment.app.Fragment {
    /**
     * A touch height inside sideIndex, read by scrollToCurrentSection.
     */
    static float scrollPosition;
    /**
     * All the view fields here are static. Building the layout again, from another instance or a
     * recreated view, replaces them, and later updates then reach only the newest views.
     */
    public static HexagonView weatherPanel;
    public static ArrayList<AppInfo> allApps;
    public static HexagonView playPanel;
    public static TextView sideIndexLetter;
    /**
     * Maps a letter to the apps in its run, in first-seen order once it is built as a
     * LinkedHashMap.
     */
    static HashMap<String, ArrayList<AppInfo>> sectionMap;
    public static RelativeLayout searchLine;
    static GridAdapter appAdapter;
    public static TextView cityText;
    /**
     * Maps a letter to its grid row count, header row included.
     */
    private static LinkedHashMap<String, Integer> sectionCounts;
    public static TextView conditionText;
    public static GradientDrawable circleBackground;
    public static TextView tempText, tempTextAlt, minText, maxText, totalStorageText, usedStorageText,
            freeStorageText, airplaneText, bluetoothText, wifiText, weekdayLabel1, rangeText1, weekdayLabel2,
            rangeText2, weekdayLabel3, rangeText3, weekdayLabel4, rangeText4, weekdayLabel5, rangeText5,
            weekdayLabel6, rangeText6, weatherLabel;
    public static Context context;
    static int screenWidth;
    static int screenHeight;
    /**
     * Set in onCreateView() to screenWidth / 60.
     */
    static int unit;
    static String accentColor;
    public static SharedPreferences prefs;
    public static RelativeLayout playerLayout, weatherLayout, statusLayout;
    static Typeface typeface;
    static float batteryLevel;
    static boolean charging;
    public static VolumeIconView volumeDial;
    public static LinearLayout weekRow;
    public static SlidingUpPanelLayout slidingPanel;
    public static LinearLayout sideIndex, progressBar, searchBack;
    public static LetterIcon sundayView, mondayView, tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView;
    public static ImageView searchIcon, closeIcon, gridIcon, listIcon;
    public static EditText searchField;
    public static ListView appList;
    public static LinearLayout alphabetIndex;
    static TextView alphabetLetter;
    public static CalendarIcon calendarPanel;
    public static TextView dayOfMonthLabel, monthLabel, yearLabel;
    public static ChevronStripeView repeatPanel;
    public static MirroredChevronView shuffleRow;
    public static StepPatternView weatherLeftPanel, networkPanel;
    public static DualHexagonView weatherRightPanel, secondaryPanel;
    public static HexagonView settingsPanel;
    private static int listHeight;
    private static int sectionCount;
    /**
     * The Handler is created when the class loads, so it posts to the Looper of the thread that
     * loaded the class.
     */
    static Handler uiHandler = new Handler();
    static AppListAdapter appListAdapter = new AppListAdapter();
    /**
     * Each entry covers one letter run: {uppercase letter, first position, last position},
     * inclusive, in load order.
     */
    private static List<Object[]> sectionRanges = new ArrayList<>();
    /**
     * Maps a letter to its first position in appList. In list mode that is the header row; in grid
     * mode it is the summed row count of the letters before it.
     */
    static HashMap<String, Integer> sectionOffsets = new HashMap<>();
    /**
     * Holds the letters already placed in the side index during the current build.
     */
    private static Set<String> seenSections = new LinkedHashSet<>();
    static AudioManager audioManager = null;
    Bundle savedState;
    int pageIndex;
    View rootView;
    RelativeLayout slidingLayout;
    RelativeLayout homeBase, dockSeat;
    public float dragOffset = 0;

    /**
     * Creates a new instance of the HomeFragment class with the given position index.
     *
     * @param position The position index to use for the new fragment
     * @return A new instance of the HomeFragment class
     */
    public static HomeFragment newInstance(int position) {
        HomeFragment fragmentFirst = new HomeFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this same "val" key back, so the two must be renamed together.
        bundle.putInt("val", position);
        fragmentFirst.setArguments(bundle);
        return fragmentFirst;
    }

    /**
     * Selects the list section under the current touch position on the side index.
     */
    public static void scrollToCurrentSection() {
        // The height is reread on each call, because it can change after layout.
        listHeight = sideIndex.getHeight();
        double sectionHeight = listHeight / (double) sectionCount;
        // This maps a touch height to a section. With a 520 px index and 26 sections, each section
        // is 20 px tall, so a scrollPosition of 130 selects index 6. Positions past the last
        // section fail the size check below and change nothing.
        int selectedSectionIndex = (int) (scrollPosition / sectionHeight);
        if (selectedSectionIndex < sectionRanges.size()) {
            Object[] selectedSection = sectionRanges.get(selectedSectionIndex);
            // The first position is looked up by the section's letter. Unboxing throws if
            // sectionOffsets has no entry for that letter, so sectionRanges and sectionOffsets
            // must both come from the same load.
            int selectedSectionFirstPosition = sectionOffsets.get(selectedSection[0]);
            appList.setSelection(selectedSectionFirstPosition);
            alphabetLetter.setText(String.valueOf(selectedSection[0]));
        }
    }

    public static void refreshSettings() {
        String tempUnitType = prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit);
        String cityName = prefs.getString(LauncherState.tempCityKey, LauncherState.defaultCity);
        String weatherCondition = prefs.getString(LauncherState.tempConditionKey, LauncherState.defaultCondition);
        int temperatureFrom = prefs.getInt(LauncherState.tempCurrentKey, LauncherState.defaultTemp);
        int minTemperature = prefs.getInt(LauncherState.tempMinKey, LauncherState.defaultMinTemp);
        int maxTemperature = prefs.getInt(LauncherState.tempMaxKey, LauncherState.defaultMaxTemp);

        cityText.setText(cityName);
        conditionText.setText(weatherCondition);

        weekdayLabel1.setText(LauncherUtils.getShortWeekday(1));
        weekdayLabel2.setText(LauncherUtils.getShortWeekday(2));
        weekdayLabel3.setText(LauncherUtils.getShortWeekday(3));
        weekdayLabel4.setText(LauncherUtils.getShortWeekday(4));
        weekdayLabel5.setText(LauncherUtils.getShortWeekday(5));
        weekdayLabel6.setText(LauncherUtils.getShortWeekday(6));

        if (weatherLayout != null) {
            // This swap assumes the temperature gauge is child 0 of weatherLayout, which is where
            // buildWeatherLayout puts it. The replacement goes back in at index 0, so the next
            // call finds it there again. buildTemperatureGauge also creates a new static tempText,
            // so this must run before the tempText.setText calls below. Otherwise the text would
            // land on the view that was just removed.
            weatherLayout.removeViewAt(0);
            weatherLayout.addView(buildTemperatureGauge(context, screenWidth, screenHeight, unit, typeface, accentColor, prefs, screenWidth / 2 + screenWidth / 10), 0);
        }

        // Any unit other than "C", in either case, is shown as Fahrenheit. The stored temperatures
        // are read as Celsius and converted.
        if ("C".equalsIgnoreCase(tempUnitType)) {
            tempText.setText(temperatureFrom + "°" + tempUnitType);
            tempTextAlt.setText(temperatureFrom + "°" + tempUnitType);
            // This stores the number exactly as shown, without the unit.
            prefs.edit().putString(LauncherState.weatherDegreeKey, temperatureFrom + "").apply();

            minText.setText(context.getResources().getString(R.string.min) + ": " + minTemperature + "°" + tempUnitType);
            maxText.setText(context.getResources().getString(R.string.max) + ": " + maxTemperature + "°" + tempUnitType);

            // Each row calls the offset helpers afresh rather than reusing one pair for all six
            // rows.
            rangeText1.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);
            rangeText2.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);
            rangeText3.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);
            rangeText4.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);
            rangeText5.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);
            rangeText6.setText(LauncherUtils.randomOffsetDown(temperatureFrom) + "-" + LauncherUtils.randomOffsetUp(temperatureFrom) + "°" + tempUnitType);

        } else {
            tempText.setText(LauncherUtils.celsiusToFahrenheit(temperatureFrom) + "°" + tempUnitType);
            tempTextAlt.setText(LauncherUtils.celsiusToFahrenheit(temperatureFrom) + "°" + tempUnitType);
            prefs.edit().putString(LauncherState.weatherDegreeKey, LauncherUtils.celsiusToFahrenheit(temperatureFrom) + "").apply();

            // min and max are overwritten with Fahrenheit values before the two texts below are
            // formatted.
            minTemperature = LauncherUtils.celsiusToFahrenheit(minTemperature);
            maxTemperature = LauncherUtils.celsiusToFahrenheit(maxTemperature);

            minText.setText(context.getResources().getString(R.string.min) + ": " + minTemperature + "°" + tempUnitType);
            maxText.setText(context.getResources().getString(R.string.max) + ": " + maxTemperature + "°" + tempUnitType);

            // The offsets are applied in Celsius, and the results are converted afterward.
            rangeText1.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
            rangeText2.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
            rangeText3.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
            rangeText4.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
            rangeText5.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
            rangeText6.setText(LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetDown(temperatureFrom)) + "-" + LauncherUtils.celsiusToFahrenheit(LauncherUtils.randomOffsetUp(temperatureFrom)) + "°" + tempUnitType);
        }
    }

    /**
     * Periodic refresh task, run while the page is shown.
     */
    static Runnable refreshTask = new ClockRefreshRunnable();

    /**
     * Refreshes the weather texts and reloads the app lists when their flags are set.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each flag is cleared before its work starts. A set flag therefore triggers one refresh,
        // even if onResume runs again before the work finishes.
        if (prefs.getBoolean(LauncherState.isWeatherChangedKey, false)) {
            prefs.edit().putBoolean(LauncherState.isWeatherChangedKey, false).apply();
            refreshSettings();
        }
        // Launcher.preferences and prefs each carry their own "IS_PACKAGE_ADDED_REMOVED" flag and
        // are checked separately. When both are set, two app loads start in one call.
        if (Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            // Fresh collections, as in loadAppsFor, so that removed letters don't stay in the grid.
            sectionMap = new LinkedHashMap<>();
            sectionCounts = new LinkedHashMap<>();

            if (Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE"))
                new GridLoadTask(context).execute();
            else
                new ListLoadTask(context).execute();
        }
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            loadAppsFor(context, prefs);
        }
    }

    /**
     * Sets up the dock, the app drawer and its list once the view exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Above API 22, the storage read permission is checked at run time. Without the
        // permission the audio loader doesn't start. On API 22 and below, permissions come with the install, so the loader always
        // starts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new LauncherUtils.AudioLoader().execute();
            }
        } else {
            new LauncherUtils.AudioLoader().execute();
        }

        // The dock height is 216 px on a 1080 px screen, and the tiles below are placed inside it.
        int panelHeight = screenWidth / 5;

        slidingPanel = rootView.findViewById(R.id.sliding_layout_base);
        slidingPanel.setPanelHeight(panelHeight);
        if (slidingPanel != null)
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        dockSeat = rootView.findViewById(R.id.dockSeat);
        dockSeat.getLayoutParams().height = panelHeight;
        RelativeLayout apps = new ZigzagIconView(context, accentColor);

        apps.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
        apps.setBackgroundColor(Color.TRANSPARENT);
        dockSeat.addView(apps);

        int appSize = screenWidth / 15;

        // The four dock tiles are mirrored. On a 1080 px screen (unit 18, tile 72) the outer tiles
        // sit at x 36 and 972 with y 54, and the inner ones at x 198 and 810 with y 90. Both pairs
        // therefore end 36 and 198 px from their screen edges. Launcher.appList needs at least
        // four entries.
        RelativeLayout firstTile = buildAppTile(context, appSize, unit * 2, unit * 3, Launcher.appList.get(0), unit / 2, accentColor);
        apps.addView(firstTile);

        RelativeLayout secondTile = buildAppTile(context, appSize, unit + screenWidth / 6, appSize + unit, Launcher.appList.get(1), unit / 2, accentColor);
        apps.addView(secondTile);

        RelativeLayout thirdTile = buildAppTile(context, appSize, screenWidth - appSize - screenWidth / 6 - unit, appSize + unit, Launcher.appList.get(2), unit / 2, accentColor);
        apps.addView(thirdTile);

        RelativeLayout fourthTile = buildAppTile(context, appSize, screenWidth - appSize - unit * 2, unit * 3, Launcher.appList.get(3), unit / 2, accentColor);
        apps.addView(fourthTile);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow_up);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(screenWidth / 14, screenWidth / 14);
        arrow.setLayoutParams(arrowParams);
        // A rule added after setLayoutParams still applies, because the view keeps this same
        // params object and reads its rules at layout. The same holds for every rule added this
        // way below.
        arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arrow.setColorFilter(Color.parseColor("#" + accentColor));
        dockSeat.addView(arrow);
        arrow.setOnClickListener(new ExpandPanelClickListener(this));

        TextView label = new TextView(context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        label.setLayoutParams(labelParams);

        label.setBackgroundColor(Color.TRANSPARENT);
        label.setTextColor(Color.WHITE);
        label.setText(context.getResources().getString(R.string.apps));
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        // These values center the label. On 1080 px, x = 540 - 77 = 463 with a width of 154, so
        // its middle is at 540. y = 216 - 154 = 62 puts its bottom edge on the dock's bottom edge.
        label.setX(screenWidth / 2 - screenWidth / 14);
        label.setY(panelHeight - screenWidth / 7);
        label.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(label, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        dockSeat.addView(label);
        label.setOnClickListener(new ExpandPanelListener(this));
        // A click listener makes dockSeat clickable. Taps that fall between the tiles are handled
        // here and don't reach the views under the dock.
        dockSeat.setOnClickListener(new NoOpClick(this));

        homeBase = rootView.findViewById(R.id.fragmentHomeBase);
        homeBase.setOnTouchListener(new ExpandPanelAction(this, context));
        slidingLayout = rootView.findViewById(R.id.slidingLayout);
        slidingLayout.setAlpha(0F);
        LinearLayout allAppsSearchLay = (LinearLayout) rootView.findViewById(R.id.allAppsSearchLay);
        allAppsSearchLay.getLayoutParams().height = screenWidth / 8;
        allAppsSearchLay.setBackgroundColor(Color.TRANSPARENT);

        searchBack = rootView.findViewById(R.id.searchViewBack);
        searchBack.getLayoutParams().width = screenWidth * 5 / 6;
        searchBack.getLayoutParams().height = screenWidth / 10;
        searchBack.setBackgroundColor(Color.RED);
        // accentColor is six hex digits without "#". The "4D" prefix adds alpha to form #AARRGGBB,
        // about 30 percent opacity (77 of 255).
        LauncherUtils.setRoundedBackground(searchBack, "4D" + accentColor, accentColor, unit / 5, 50);

        searchIcon = rootView.findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width = (screenWidth / 8) / 2;
        searchIcon.getLayoutParams().height = (screenWidth / 8) / 2;
        searchIcon.setColorFilter(Color.parseColor("#A9A9A9"));
        searchLine = (RelativeLayout) rootView.findViewById(R.id.lineLayout);

        searchField = (EditText) rootView.findViewById(R.id.bindappsearchEt);
        searchField.setPadding(0, 0, unit * 2, 0);
        searchField.setCursorVisible(false);
        searchField.setHint(context.getResources().getString(R.string.search).toUpperCase());
        LauncherUtils.setTextStyle(searchField, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        searchField.clearFocus();
        searchField.setOnTouchListener(new TouchCursorListener(this));

        closeIcon = rootView.findViewById(R.id.imageViewClose);
        closeIcon.getLayoutParams().width = (screenWidth / 8) / 2;
        closeIcon.getLayoutParams().height = (screenWidth / 8) / 2;
        closeIcon.setColorFilter(Color.parseColor("#A9A9A9"));

        LinearLayout settingLayout = (LinearLayout) rootView.findViewById(R.id.settingBgLay);
        settingLayout.getLayoutParams().width = screenWidth / 6;

        gridIcon = rootView.findViewById(R.id.grid_icon_iv);
        gridIcon.getLayoutParams().width = screenWidth / 12;

        listIcon = rootView.findViewById(R.id.list_icon_iv);
        listIcon.getLayoutParams().width = screenWidth / 12;

        // The selected mode gets the full accent and the other mode a translucent one; "80" is
        // about 50 percent alpha.
        if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            gridIcon.setColorFilter(Color.parseColor("#" + accentColor));
            listIcon.setColorFilter(Color.parseColor("#80" + accentColor));
        } else if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("LIST_TYPE")) {
            // "66" is roughly 40 percent alpha.
            gridIcon.setColorFilter(Color.parseColor("#66" + accentColor));
            listIcon.setColorFilter(Color.parseColor("#" + accentColor));
        }

        gridIcon.setOnClickListener(new GridTypeClickListener(this));

        listIcon.setOnClickListener(new ListTypeClickListener(this));

        appList = rootView.findViewById(R.id.allAppsList);

        // The list and the side index share the screen width: 990 + 90 = 1080 px.
        appList.getLayoutParams().width = screenWidth - (screenWidth / 12);
        sideIndex = rootView.findViewById(R.id.sideIndex);
        sideIndex.getLayoutParams().width = screenWidth / 12;
        alphabetIndex = rootView.findViewById(R.id.alphabetSideIndex);
        RelativeLayout.LayoutParams alphabetParams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        alphabetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetIndex.setLayoutParams(alphabetParams);
        LauncherUtils.setCircleBackground(alphabetIndex, accentColor, "FFFFFF", 0);
        alphabetLetter = (TextView) rootView.findViewById(R.id.alphabetSideIndexTextView);
        LauncherUtils.setTextStyle(alphabetLetter, LauncherState.widthOver10, typeface, Typeface.NORMAL);
        progressBar = (LinearLayout) rootView.findViewById(R.id.progressBarLay);
        if (prefs.getBoolean("SHOW_ADDS", false)) {
            AdView mAdView = (AdView) rootView.findViewById(R.id.adsViewAllApps);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            LinearLayout advLay = rootView.findViewById(R.id.advLayout);
            advLay.setVisibility(View.GONE);
        }
        // These are fresh collections for the first load, because the task below adds to
        // sectionMap and sectionCounts without clearing them.
        seenSections = new HashSet<>();
        sectionMap = new LinkedHashMap<>();
        sectionCounts = new LinkedHashMap<>();
        // As in loadAppsFor, a stored value that is neither type starts no load, and the list
        // stays empty.
        if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE"))
            new GridLoadTask(context).execute();
        else if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("LIST_TYPE"))
            new ListLoadTask(context).execute();
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        closeIcon.setOnClickListener(new ClearSearchClickListener(this));

        appList.setOnItemClickListener(new ItemClickListener(this));

        appList.setOnItemLongClickListener(new ItemLongClickListener(this));

        appList.setOnScrollListener(new ListScrollListener(this));
        slidingPanel.addPanelSlideListener(new PanelSlideListener(this));

    }

    /**
     * Collapses the panel and starts or stops the refresh task with the page's visibility.
     *
     * @param isVisibleToUser - boolean value indicating whether the fragment is visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The panel collapses on every visibility change, whether the page is being shown or
        // hidden.
        if (slidingPanel != null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // run() is called directly, so the first refresh happens right away rather than through
        // uiHandler. refreshTask and uiHandler are static, so hiding any page removes the pending
        // posts for every instance.
        if (isVisibleToUser) {
            refreshTask.run();
        } else {
            uiHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Creates the view for the fragment.
     *
     * @param inflater  LayoutInflater to inflate the view
     * @param container ViewGroup container for the view
     * @param savedInstanceState Bundle instance of the saved state
     * @return Returns the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);

        // context and the other statics set below are shared by all instances; each new view
        // overwrites them.
        context = container != null ? container.getContext() : null;

        screenWidth = LauncherUtils.getScreenWidth(context);

        screenHeight = LauncherUtils.getScreenHeight(context);

        prefs = LauncherUtils.getPreferences(context);

        typeface = LauncherUtils.getAppTypeface(context, prefs);

        accentColor = LauncherUtils.getThemeColor(context);

        circleBackground = LauncherUtils.createGradient(accentColor);

        // This is the base spacing for every builder: one sixtieth of the screen width, 18 px on a
        // 1080 px screen. It uses integer division, so screens narrower than 60 px get 0.
        unit = screenWidth / 60;

        batteryLevel = LauncherUtils.getBatteryLevel(context);

        charging = LauncherUtils.isCharging(context);

        homeBase = (RelativeLayout) rootView.findViewById(R.id.fragmentHomeBase);
        // This must be set before buildPlayerLayout runs below, since that builder asks it for the
        // music stream's maximum volume.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        prefs.edit().putBoolean(LauncherState.homeResetKey, false).apply();
        ((RelativeLayout) rootView.findViewById(R.id.home)).addView(buildPopupLayout(context, screenWidth, screenHeight, accentColor));
        homeBase.addView(buildStatusLayout(context, screenWidth, screenHeight, unit, typeface, accentColor));
        homeBase.addView(buildWeatherLayout(context, screenWidth, screenHeight, unit, typeface, accentColor, prefs));
        // This depends on two earlier steps. audioManager, set above, is asked for the music
        // stream's maximum volume. buildPopupLayout has already loaded Launcher.playbackPosition
        // from prefs, and the volume dial uses it. Index 0 puts the player beneath the music and
        // weather layouts added before it.
        homeBase.addView(buildPlayerLayout(context, screenWidth, screenHeight, unit, typeface, accentColor, prefs), 0);
        homeBase.addView(buildCalendarPanel(context, screenWidth, screenHeight, unit, accentColor, typeface));

        // This runs last because it writes to the weather text views and swaps the gauge that
        // buildWeatherLayout created above. Calling it earlier would reach views that don't exist
        // yet.
        refreshSettings();

        return rootView;
    }

    /**
     * Keeps the saved state and reads the page index from the arguments.
     *
     * @param savedInstanceState - Bundle instance of the saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // pageIndex falls back to 1 when no bundle is present.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    /**
     * Filters the list of all apps based on the given search term.
     *
     * @param term - the search term
     */
    void filterApps(String term) {
        // An empty term reloads the full list with its header rows, which the side index counts.
        if (term.isEmpty()) {
            new ListLoadTask(context).execute();
            return;
        }
        List<AppListAdapter.ListItem> filteredAppList = new ArrayList<>();

        for (AppInfo app : allApps) {
            // This is a case-insensitive substring match in the default locale. allApps must have
            // been loaded first.
            if (app.getName().toLowerCase().contains(term.toLowerCase())) {
                filteredAppList.add(new AppListAdapter.AppItem(app));
            }
        }
        // The filtered rows carry no header rows. They go onto the same appListAdapter that
        // ListLoadTask fills.
        appListAdapter.setItems(filteredAppList);
        appList.setAdapter(appListAdapter);
    }

    /**
     * Performs a switch animation on the given views.
     *
     * @param view1 the first view to animate
     * @param view2 the second view to animate
     * @param view3 the third view to animate
     */
    public static void animateSwitch(View view1, View view2, View view3) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, "scaleX", 1.0f, 0.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view2, "scaleX", 0.0f, 1.0f);

        animator1.setInterpolator(new DecelerateInterpolator());
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());

        // The translation moves by a third of the width and an eighth of the height, 360 by 240 px
        // on 1080 by 1920.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, screenWidth / 3, 0, screenHeight / 8);
        translateAnimation.setStartOffset(1000);
        translateAnimation.setInterpolator(new LinearInterpolator());

        // Only animator1 starts here. animator2, view3 and the translation, which has a 1000 ms
        // start delay, are handed to the listener.
        animator1.addListener(new AnimationEndListener(view1, view3, view2, translateAnimation, animator2));

        animator1.start();
    }

    /**
     * A method to build a player layout
     *
     * @param context     the application context
     * @param screenWidth the width of the screen
     * @param screenHeight the height of the screen
     * @param unit         the unit value for width and height calculations
     * @param typeface     the typeface to apply to the UI elements
     * @param accentColor  the accent color to apply to the UI elements
     * @param prefs        the shared preferences instance to retrieve user settings
     * @return a relative layout containing all UI elements to build the player layout
     */
    public static RelativeLayout buildPlayerLayout(Context context, int screenWidth, int screenHeight, int unit, Typeface typeface, String accentColor, SharedPreferences prefs) {
        // This matches the status and weather layouts: 960 + 160 = 1120 px on a 1920 px screen.
        // Status starts visible and the other two gone, and all three share this height.
        int layoutHeight = (screenHeight / 2) + (screenHeight / 12);

        playerLayout = new RelativeLayout(context);
        playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, layoutHeight));
        playerLayout.setBackgroundColor(Color.TRANSPARENT);
        playerLayout.setVisibility(View.GONE);

        //Volume dial & Rpm
        playerLayout.addView(buildVolumeDial(context, screenWidth, screenHeight, unit, accentColor, screenWidth / 2 + screenWidth / 10, LauncherUtils.randomOffsetUp((int) Launcher.playbackPosition), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        // Plus Minus Button
        playerLayout.addView(buildPlusButton(context, screenWidth / 2, screenWidth / 2 + screenWidth / 6, layoutHeight - screenHeight / 6 - unit));
        // The plus and minus buttons are screenWidth / 18 square, 60 px on 1080. Plus sits at x
        // 720 and minus at x 297, both at y 1120 - 320 - 18 = 782.
        playerLayout.addView(buildMinusButton(context, screenWidth / 2, screenWidth / 2 - screenWidth / 4 + unit * 3 / 2, layoutHeight - screenHeight / 6 - unit));
        //Player
        playerLayout.addView(buildPlaylistButton(context, screenWidth / 2, screenHeight / 12, unit, accentColor));
        playerLayout.addView(buildSongTitleText(context, screenWidth, screenHeight / 6, typeface, unit));
        playerLayout.addView(buildArtistText(context, screenWidth, screenHeight / 5, typeface, unit));

        //repeat prev &shuffle next
        Animation animation = new ScaleAnimation(0F, 1F, 1, 1, 0, 1);
        // The ScaleAnimation above uses an absolute pivot of (0 px, 1 px). Its width grows from 0
        // to full and its height stays fixed; this line sets the duration to 300 ms.
        animation.setDuration(300);

        repeatPanel = new ChevronStripeView(context, accentColor);
        // The repeat and shuffle panels are a third of the width by an eighth of the height, 360
        // by 240 px.
        repeatPanel.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 8));
        repeatPanel.setBackgroundColor(Color.TRANSPARENT);
        playerLayout.addView(repeatPanel);

        repeatPanel.addView(buildPrevButton(context, screenWidth / 3, screenHeight / 8, prefs, unit, animation));
        repeatPanel.addView(buildRepeatToggle(context, screenWidth / 3, screenHeight / 8, prefs, unit, accentColor));

        shuffleRow = new MirroredChevronView(context, accentColor);
        RelativeLayout.LayoutParams shuffleRow_params = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 8);
        shuffleRow.setLayoutParams(shuffleRow_params);
        shuffleRow_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shuffleRow.setBackgroundColor(Color.TRANSPARENT);
        playerLayout.addView(shuffleRow);

        shuffleRow.addView(buildNextButton(context, screenWidth / 3, screenHeight / 8, prefs, unit, animation));
        shuffleRow.addView(buildShuffleToggle(context, screenWidth / 3, screenHeight / 8, prefs, unit, accentColor));

        playPanel = new HexagonView(context, accentColor);
        RelativeLayout.LayoutParams leftPanel_params = new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 7);
        playPanel.setLayoutParams(leftPanel_params);
        leftPanel_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playPanel.setBackgroundColor(Color.TRANSPARENT);
        playerLayout.addView(playPanel);

        playPanel.addView(buildPlayButton(context, screenWidth / 2, unit));
        //cover Player
        RelativeLayout playerImgLay = new RelativeLayout(context);
        RelativeLayout.LayoutParams playerImgLay_params = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3);
        playerImgLay.setLayoutParams(playerImgLay_params);
        playerImgLay_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playerImgLay.setBackgroundColor(Color.TRANSPARENT);
        playerLayout.addView(playerImgLay);

        playerImgLay.addView(buildCoverArt(context, screenWidth / 3, accentColor, layoutHeight - (screenWidth / 2 + screenWidth / 10) / 2 - screenWidth / 7));
        // the left and right icons cycle between the layouts
        ImageView leftCycleIcon = new ImageView(context);
        leftCycleIcon.setImageResource(R.drawable.ic_home);
        RelativeLayout.LayoutParams leftCycleIconParams = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        leftCycleIcon.setLayoutParams(leftCycleIconParams);
        leftCycleIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftCycleIcon.setX(screenWidth / 10);

        playerImgLay.addView(leftCycleIcon);
        leftCycleIcon.setOnClickListener(new ViewCycleClickListener());

        ImageView rightCycleIcon = new ImageView(context);
        rightCycleIcon.setImageResource(R.drawable.weather_icon_white);
        RelativeLayout.LayoutParams rightCycleIconParams = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        rightCycleIcon.setLayoutParams(rightCycleIconParams);
        rightCycleIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightCycleIcon.setX(screenWidth - screenWidth / 9 - screenWidth / 10);

        playerImgLay.addView(rightCycleIcon);
        rightCycleIcon.setOnClickListener(new ReverseCycleClickListener());
        // for both side stickers
        RelativeLayout rlLeftSticker = new WedgeIconView(context, accentColor);
        rlLeftSticker.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5));
        // The stickers sit at y = 1120 - 320 - 108 = 692 px. The right copy is rotated 180 degrees
        // to mirror the left.
        rlLeftSticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        rlLeftSticker.setBackgroundColor(Color.TRANSPARENT);

        playerLayout.addView(rlLeftSticker);

        RelativeLayout sticker = new WedgeIconView(context, accentColor);
        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5);
        sticker.setLayoutParams(stickerParams);
        stickerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        sticker.setBackgroundColor(Color.TRANSPARENT);
        sticker.setRotation(180);
        playerLayout.addView(sticker);

        return playerLayout;
    }

    /**
     * Builds a RelativeLayout that represents the "next" button of a music player.
     *
     * @param context The context used for creating View and accessing resources.
     * @param width The width of the next button.
     * @param height The height of the next button.
     * @param prefs A SharedPreferences object to retrieve user preferences.
     * @param unit An integer representing a dimension in pixels.
     * @param mAnimation An Animation object, not used here.
     * @return A RelativeLayout representing the next button of a music player.
     */
    private static RelativeLayout buildNextButton(Context context, int width, int height, SharedPreferences prefs, int unit, Animation mAnimation) {
        RelativeLayout jump_parent = new RelativeLayout(context);
        RelativeLayout.LayoutParams jump_parentRp = new RelativeLayout.LayoutParams(width / 2, height / 2);
        jump_parent.setLayoutParams(jump_parentRp);
        jump_parentRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        jump_parent.setBackgroundColor(Color.TRANSPARENT);

        // Launcher.nextText is a shared static. Each build replaces it, so code that writes to it
        // reaches only the newest button.
        Launcher.nextText = new TextView(context);
        Launcher.nextText.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 2));
        Launcher.nextText.setPadding(unit, 0, unit, unit / 2);
        Launcher.nextText.setTextColor(Color.WHITE);
        Launcher.nextText.setText(context.getResources().getString(R.string.next));
        Launcher.nextText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.nextText.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(Launcher.nextText, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        Launcher.nextText.setMaxLines(1);
        jump_parent.addView(Launcher.nextText);
        jump_parent.setOnClickListener(new NextSongClickListener(context, prefs));
        return jump_parent;
    }

    /**
     * This method builds the previous button for the music player.
     *
     * @param context  The context of the activity.
     * @param width    The width of the button.
     * @param height   The height of the button.
     * @param prefs    The SharedPreferences object.
     * @param unit     The screen unit size.
     * @param mAnimation The Animation object, not used here.
     * @return The RelativeLayout containing the previous button.
     */
    private static RelativeLayout buildPrevButton(Context context, int width, int height, SharedPreferences prefs, int unit, Animation mAnimation) {
        RelativeLayout ll_parent = new RelativeLayout(context);
        ll_parent.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 + unit, height / 2));
        ll_parent.setBackgroundColor(Color.TRANSPARENT);

        // Launcher.prevText is replaced on every build, just like nextText.
        Launcher.prevText = new TextView(context);
        Launcher.prevText.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 + unit, height / 2));
        Launcher.prevText.setPadding(unit, 0, unit, unit / 2);
        Launcher.prevText.setText(context.getResources().getString(R.string.previous));
        Launcher.prevText.setTextColor(Color.WHITE);
        Launcher.prevText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.prevText.setMaxLines(1);
        Launcher.prevText.setGravity(Gravity.CENTER);

        LauncherUtils.setTextStyle(Launcher.prevText, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        ll_parent.addView(Launcher.prevText);
        ll_parent.setOnClickListener(new PreviousSongClickListener(context, prefs));
        return ll_parent;
    }

// ----------------------------------------------------- Volume Dial Code Start ---------------------------------------------------------

    /**
     * Create a VolumeIconView instance to display a volume dial with its two time labels.
     *
     * @param context      The context in which the VolumeIconView will be created.
     * @param screenWidth  The width of the screen in pixels.
     * @param screenHeight The height of the screen in pixels.
     * @param unit         The base unit used for calculating measurements.
     * @param accentColor  The color to be used for the accent elements.
     * @param width        The width of the VolumeIconView in pixels.
     * @param theta        The initial value passed to the dial.
     * @param maxVolume    The maximum stream volume, not used here.
     * @return The created VolumeIconView instance.
     */
    public static RelativeLayout buildVolumeDial(Context context, int screenWidth, int screenHeight, int unit, String accentColor, int width, int theta, int maxVolume) {
        volumeDial = new VolumeIconView(context, accentColor, theta, audioManager);
        RelativeLayout.LayoutParams volumeDialParams = new RelativeLayout.LayoutParams(width, screenHeight / 3);
        volumeDial.setLayoutParams(volumeDialParams);
        volumeDialParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        volumeDialParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        volumeDial.setBackgroundColor(Color.TRANSPARENT);

        int radiusBase = width / 2;
        // The radius is inset by a tenth: 324 - 32 = 292 for a 648 px dial.
        int outerRadius = radiusBase - radiusBase / 10;
        // This is the dial's center in its own coordinates: half its width across, and half of its
        // screenHeight / 3 height down.
        float cx = radiusBase;
        float cy = screenHeight / 6;
        float offsetX = screenWidth / 40;
        float offsetY = screenWidth / 30;

        // current time label at -55 degrees on the dial
        float startRadius = outerRadius - unit;
        float startCos = (float) Math.cos(-0.9599310885968813);
        // Screen y grows downward, so the negative sine places this point above the center, to the
        // upper right. Worked for 1080 by 1920: the dial is 648 wide, outerRadius 292, startRadius
        // 274, center (324, 320). After the offsets the label lands near x 454, y 60.
        float startY = (float) Math.sin(-0.9599310885968813) * startRadius + cy;

        // The dial's time labels are shared statics, and each build of the dial replaces them.
        Launcher.dialCurrentTimeText = new TextView(context);
        Launcher.dialCurrentTimeText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Launcher.dialCurrentTimeText.setGravity(Gravity.CENTER);
        Launcher.dialCurrentTimeText.setText("00:00");
        LauncherUtils.setTextStyle(Launcher.dialCurrentTimeText, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        Launcher.dialCurrentTimeText.setTextColor(Color.WHITE);
        Launcher.dialCurrentTimeText.setX(startCos * startRadius + cx - offsetX);
        Launcher.dialCurrentTimeText.setY(startY - offsetY);
        Launcher.dialCurrentTimeText.setRotation(-45);
        volumeDial.addView(Launcher.dialCurrentTimeText);

        // total time label at 230 degrees on the dial
        float endCos = (float) Math.cos(4.014257279586958);
        float endRadius = outerRadius;
        // On screen, 230 degrees is upper left. With endRadius 292, x = 324 - 187.7 - 27 ≈ 109 and
        // y = 320 - 223.7 - 36 ≈ 60, level with the other time label.
        float endY = cy + (float) Math.sin(4.014257279586958) * endRadius;

        Launcher.dialTotalTimeText = new TextView(context);
        Launcher.dialTotalTimeText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Launcher.dialTotalTimeText.setGravity(Gravity.CENTER);
        Launcher.dialTotalTimeText.setText("00:00");
        Launcher.dialTotalTimeText.setY(endY - offsetY);
        Launcher.dialTotalTimeText.setX(cx + endCos * endRadius - offsetX);
        Launcher.dialTotalTimeText.setRotation(50);
        LauncherUtils.setTextStyle(Launcher.dialTotalTimeText, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        Launcher.dialTotalTimeText.setTextColor(Color.WHITE);
        volumeDial.addView(Launcher.dialTotalTimeText);

        return volumeDial;
    }

    /**
     * Builds a RelativeLayout that represents a plus button for adjusting volume.
     *
     * @param context The context used for creating View and accessing resources.
     * @param width The width used to size the plus button.
     * @param cx The x position of the plus button.
     * @param cy The y position of the plus button.
     * @return A RelativeLayout representing a plus button for adjusting volume.
     */
    private static RelativeLayout buildPlusButton(Context context, int width, int cx, int cy) {

        RelativeLayout plusButton = new RelativeLayout(context);
        plusButton.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 / 18, width * 2 / 18));
        plusButton.setX(cx);
        plusButton.setY(cy);

        ImageView gcHole1 = new ImageView(context);
        RelativeLayout.LayoutParams holeParams1 = new RelativeLayout.LayoutParams(width * 2 / 18, width * 2 / 18);
        gcHole1.setLayoutParams(holeParams1);
        holeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        gcHole1.setImageResource(R.drawable.plus_white);
        plusButton.addView(gcHole1);
        gcHole1.setOnClickListener(new VolumeUpListener());

        return plusButton;
    }


    /**
     * Builds a minus button for adjusting volume.
     *
     * @param context The context where the button will be displayed.
     * @param width The width used to size the button.
     * @param cx The x position of the button.
     * @param cy The y position of the button.
     * @return A RelativeLayout containing the minus button.
     */
    private static RelativeLayout buildMinusButton(Context context, int width, int cx, int cy) {

        RelativeLayout minusButton = new RelativeLayout(context);
        minusButton.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 / 18, width * 2 / 18));
        minusButton.setX(cx);
        minusButton.setY(cy);
        minusButton.setBackgroundColor(Color.TRANSPARENT);

        ImageView gcHole2 = new ImageView(context);
        RelativeLayout.LayoutParams holeParams2 = new RelativeLayout.LayoutParams(width * 2 / 18, width * 2 / 18);
        gcHole2.setLayoutParams(holeParams2);
        holeParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        gcHole2.setImageResource(R.drawable.minus_white);
        minusButton.addView(gcHole2);

        gcHole2.setOnClickListener(new VolumeDownListener());

        return minusButton;
    }


    /**
     * Build a weather gauge layout to show temperature details.
     *
     * @param context The context in which to build the layout.
     * @param screenWidth The width of the screen.
     * @param screenHeight The height of the screen.
     * @param unit The unit to use for calculations.
     * @param typeface The typeface to use for text.
     * @param accentColor The accent color to use for the gauge.
     * @param prefs The shared preferences passed to the gauge.
     * @param width The width of the gauge.
     * @return A RelativeLayout containing the temperature gauge layout.
     */
    public static RelativeLayout buildTemperatureGauge(Context context, int screenWidth, int screenHeight, int unit, Typeface typeface, String accentColor, SharedPreferences prefs, int width) {

        RelativeLayout weatherGauge = new TemperatureGaugeView(context, accentColor, prefs);
        RelativeLayout.LayoutParams weatherGaugeParams = new RelativeLayout.LayoutParams(width, screenHeight / 3);
        weatherGauge.setLayoutParams(weatherGaugeParams);
        weatherGaugeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherGaugeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherGauge.setBackgroundColor(Color.TRANSPARENT);

        // Each call replaces the static tempText. refreshSettings relies on that, so it rebuilds
        // the gauge before writing the temperature.
        tempText = new TextView(context);
        RelativeLayout.LayoutParams tempTextParams = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        tempText.setLayoutParams(tempTextParams);
        tempTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tempText.setGravity(Gravity.CENTER);
        tempText.setTextColor(Color.WHITE);
        tempText.setMaxLines(1);
        tempText.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(tempText, LauncherState.widthOver22, typeface, Typeface.NORMAL);

        LauncherUtils.setCircleBackground(tempText, "000000", accentColor, unit / 6);
        weatherGauge.addView(tempText);
        tempText.setOnClickListener(new OpenWeatherTapClick(context));

        return weatherGauge;
    }

    /**
     *This method is used to build a RelativeLayout object that represents the status layout.
     *@param context the application context
     *@param screenWidth the width of the screen
     *@param screenHeight the height of the screen
     *@param unit the unit size
     *@param typeface the typeface to be used for the text
     *@param accentColor the accent color to be used for the UI elements
     *@return the built RelativeLayout object representing the status layout
     */
    public RelativeLayout buildStatusLayout(Context context, int screenWidth, int screenHeight, int unit, Typeface typeface, String accentColor) {

        int layoutHeight = (screenHeight / 2) + (screenHeight / 12);

        statusLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(screenWidth, layoutHeight);
        statusLayout.setLayoutParams(statusLayoutParams);
        statusLayout.setVisibility(View.VISIBLE);

        ImageView leftCycleIcon = new ImageView(context);
        leftCycleIcon.setImageResource(R.drawable.music_node);
        leftCycleIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        leftCycleIcon.setY(layoutHeight - screenHeight / 6 - screenWidth / 16);
        leftCycleIcon.setX(screenWidth / 10);

        statusLayout.addView(leftCycleIcon, 0);
        leftCycleIcon.setOnClickListener(new CyclePanelsClick(this));
        ImageView rightCycleIcon = new ImageView(context);
        rightCycleIcon.setImageResource(R.drawable.weather_icon_white);
        rightCycleIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        rightCycleIcon.setY(layoutHeight - screenHeight / 6 - screenWidth / 16);
        rightCycleIcon.setX(screenWidth - screenWidth / 9 - screenWidth / 10);

        statusLayout.addView(rightCycleIcon, 1);
        rightCycleIcon.setOnClickListener(new CyclePanelsReverseClick(this));
        RelativeLayout clickLay = new RelativeLayout(context);
        RelativeLayout.LayoutParams clickLay_params = new RelativeLayout.LayoutParams(screenWidth / 4, screenHeight / 15);
        clickLay.setLayoutParams(clickLay_params);
        clickLay_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clickLay.setBackgroundColor(Color.TRANSPARENT);
        // clickLay sits at 1120 - 224 = 896 px, in the last fifth of the layout, and is 270 by 128
        // px.
        clickLay.setY(layoutHeight - layoutHeight / 5);
        statusLayout.addView(clickLay);
        clickLay.setOnClickListener(new OpenPowerUsageClick(this, context));

        // The explicit indices keep leftCycleIcon, rightCycleIcon and the four panels at positions 0 to 5.
        // clickLay was appended at 2 before them, so each insert pushes it up one, and it ends at
        // 6. That means it is drawn after the panels and gets touches ahead of them; the two
        // stickers added later sit above it.
        statusLayout.addView(buildNetworkPanel(context, screenWidth, screenHeight, accentColor, unit), 2);
        statusLayout.addView(buildSecondaryPanel(context, screenWidth, screenHeight, accentColor, unit), 3);
        statusLayout.addView(buildSettingsPanel(context, screenWidth, unit, accentColor), 4);
        statusLayout.addView(buildBatteryGauge(context, screenWidth, screenHeight, unit, accentColor, typeface, LauncherUtils.isCharging(context)), 5);
        // for both side stickers
        RelativeLayout rlLeftSticker = new WedgeIconView(context, accentColor);
        rlLeftSticker.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5));
        rlLeftSticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        rlLeftSticker.setBackgroundColor(Color.TRANSPARENT);
        statusLayout.addView(rlLeftSticker);

        RelativeLayout sticker = new WedgeIconView(context, accentColor);
        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5);
        sticker.setLayoutParams(stickerParams);
        stickerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        sticker.setBackgroundColor(Color.TRANSPARENT);

        sticker.setRotation(180);
        statusLayout.addView(sticker);
        return statusLayout;
    }

    /**
     * Builds a weather UI layout, with temperature, weekday labels, and a range of days forecast, and a hexagonal image display.
     *
     * @param context       The application context.
     * @param screenWidth   The width of the screen.
     * @param screenHeight  The height of the screen.
     * @param unit          The unit of padding or margin in pixels.
     * @param typeface      The typeface used for all the text elements in the UI layout.
     * @param accentColor   The accent color used for all the UI elements.
     * @param prefs         The SharedPreferences object where the UI settings are stored.
     * @return The constructed weather UI layout as a RelativeLayout object.
     */
    public static RelativeLayout buildWeatherLayout(Context context, int screenWidth, int screenHeight, int unit, Typeface typeface, String accentColor, SharedPreferences prefs) {

        final int layoutHeight = (screenHeight / 2) + (screenHeight / 12);

        weatherLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams weatherLayoutRp = new RelativeLayout.LayoutParams(screenWidth, layoutHeight);
        weatherLayout.setLayoutParams(weatherLayoutRp);
        weatherLayout.setVisibility(View.GONE);

        //weather detail
        weatherLayout.addView(buildTemperatureGauge(context, screenWidth, screenHeight, unit, typeface, accentColor, prefs, screenWidth / 2 + screenWidth / 10), 0);

        int panelWidth = screenWidth / 3;
        int panelHeight = screenHeight / 4;
        // This is the content height under the panel shape: 384 - 18 = 366 px on 1920 by 1080.
        // buildNetworkPanel derives the same value.
        int panelContentHeight = screenHeight / 5 - unit;

        weatherLeftPanel = new StepPatternView(context, accentColor);
        RelativeLayout.LayoutParams leftPanel_params = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
        weatherLeftPanel.setLayoutParams(leftPanel_params);

        weatherLeftPanel.setBackgroundColor(Color.TRANSPARENT);
        weatherLayout.addView(weatherLeftPanel);

        int cellWidth = panelWidth / 2;
        int cellHeight = panelContentHeight / 3;
        float dayX = cellWidth - panelWidth / 12;
        float firstRowY = panelContentHeight / 10;
        float secondRowY = panelContentHeight / 10 + cellHeight;
        // There are three rows. Each cell is 180 by 122 px, and the day labels sit at x 150 with y
        // 36, 158 and 272. The third row uses a thirteenth of the height where the first two use a
        // tenth.
        float thirdRowY = panelContentHeight / 13 + cellHeight * 2;

        weekdayLabel1 = new TextView(context);
        RelativeLayout.LayoutParams tvDay1_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel1.setLayoutParams(tvDay1_params);
        weekdayLabel1.setPadding(unit * 2, 0, unit, 0);
        weekdayLabel1.setGravity(Gravity.CENTER);
        weekdayLabel1.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel1.setMaxLines(1);
        weekdayLabel1.setTextColor(Color.WHITE);
        weekdayLabel1.setX(dayX);
        weekdayLabel1.setY(firstRowY);

        LauncherUtils.setTextStyle(weekdayLabel1, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherLeftPanel.addView(weekdayLabel1);
        rangeText1 = new TextView(context);
        RelativeLayout.LayoutParams tvRange1_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText1.setLayoutParams(tvRange1_params);

        rangeText1.setGravity(Gravity.CENTER);
        rangeText1.setPadding(0, unit / 2, unit, 0);
        rangeText1.setEllipsize(TextUtils.TruncateAt.END);
        rangeText1.setMaxLines(1);
        rangeText1.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(rangeText1, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherLeftPanel.addView(rangeText1);

        weekdayLabel2 = new TextView(context);
        RelativeLayout.LayoutParams tvDay2_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel2.setLayoutParams(tvDay2_params);
        weekdayLabel2.setGravity(Gravity.CENTER);
        weekdayLabel2.setPadding(unit * 2, 0, unit, unit);
        weekdayLabel2.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel2.setMaxLines(1);
        weekdayLabel2.setX(dayX);
        weekdayLabel2.setY(secondRowY);
        weekdayLabel2.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weekdayLabel2, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        weatherLeftPanel.addView(weekdayLabel2);
        rangeText2 = new TextView(context);
        RelativeLayout.LayoutParams tvRange2_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText2.setLayoutParams(tvRange2_params);
        rangeText2.setGravity(Gravity.CENTER);
        rangeText2.setPadding(0, 0, 0, unit / 2);
        rangeText2.setMaxLines(1);
        rangeText2.setEllipsize(TextUtils.TruncateAt.END);
        rangeText2.setY(cellHeight);
        rangeText2.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(rangeText2, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherLeftPanel.addView(rangeText2);

        weekdayLabel3 = new TextView(context);
        RelativeLayout.LayoutParams tvDay3_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel3.setLayoutParams(tvDay3_params);
        weekdayLabel3.setPadding(unit * 2, 0, unit, unit);

        weekdayLabel3.setGravity(Gravity.CENTER);
        weekdayLabel3.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel3.setX(dayX);
        weekdayLabel3.setY(thirdRowY);
        weekdayLabel3.setMaxLines(1);
        weekdayLabel3.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weekdayLabel3, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        weatherLeftPanel.addView(weekdayLabel3);
        rangeText3 = new TextView(context);
        RelativeLayout.LayoutParams tvRange3_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText3.setLayoutParams(tvRange3_params);
        rangeText3.setPadding(0, 0, 0, unit * 3 / 2);
        rangeText3.setGravity(Gravity.CENTER);
        rangeText3.setMaxLines(1);
        rangeText3.setY(cellHeight * 2);
        rangeText3.setEllipsize(TextUtils.TruncateAt.END);
        rangeText3.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(rangeText3, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherLeftPanel.addView(rangeText3);
        // The right panel mirrors the left one: its day labels sit at x 0 with wider left padding,
        // and its ranges at x = cellWidth. The left panel puts days at dayX and ranges at x 0.
        weatherRightPanel = new DualHexagonView(context, accentColor);
        RelativeLayout.LayoutParams rightPanel_params = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
        weatherRightPanel.setLayoutParams(rightPanel_params);
        rightPanel_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        weatherRightPanel.setBackgroundColor(Color.TRANSPARENT);

        weatherLayout.addView(weatherRightPanel);

        weekdayLabel4 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvDay4_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel4.setLayoutParams(tvDay4_params);

        weekdayLabel4.setPadding(unit * 3, 0, unit, 0);
        weekdayLabel4.setGravity(Gravity.CENTER);
        weekdayLabel4.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel4.setMaxLines(1);
        weekdayLabel4.setY(firstRowY);
        weekdayLabel4.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weekdayLabel4, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(weekdayLabel4);
        rangeText4 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvRange4_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText4.setLayoutParams(tvRange4_params);
        rangeText4.setPadding(0, unit / 2, 0, 0);
        rangeText4.setGravity(Gravity.CENTER);
        rangeText4.setMaxLines(1);
        rangeText4.setX(cellWidth);
        rangeText4.setEllipsize(TextUtils.TruncateAt.END);
        rangeText4.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(rangeText4, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(rangeText4);
        weekdayLabel5 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvDay5_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel5.setLayoutParams(tvDay5_params);
        weekdayLabel5.setGravity(Gravity.CENTER);
        weekdayLabel5.setPadding(unit * 3, 0, unit, unit / 2);
        weekdayLabel5.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel5.setY(secondRowY);

        weekdayLabel5.setMaxLines(1);
        weekdayLabel5.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weekdayLabel5, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(weekdayLabel5);
        rangeText5 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvRange5_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText5.setLayoutParams(tvRange5_params);
        rangeText5.setGravity(Gravity.CENTER);
        rangeText5.setPadding(0, 0, 0, unit);
        rangeText5.setMaxLines(1);
        rangeText5.setEllipsize(TextUtils.TruncateAt.END);
        rangeText5.setTextColor(Color.WHITE);
        rangeText5.setX(cellWidth);
        rangeText5.setY(cellHeight);
        LauncherUtils.setTextStyle(rangeText5, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(rangeText5);
        weekdayLabel6 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvDay6_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        weekdayLabel6.setLayoutParams(tvDay6_params);
        weekdayLabel6.setGravity(Gravity.CENTER);
        weekdayLabel6.setPadding(unit * 3, 0, unit, unit);
        weekdayLabel6.setEllipsize(TextUtils.TruncateAt.END);
        weekdayLabel6.setY(thirdRowY);
        weekdayLabel6.setMaxLines(1);
        weekdayLabel6.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weekdayLabel6, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(weekdayLabel6);
        rangeText6 = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvRange6_params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        rangeText6.setLayoutParams(tvRange6_params);
        rangeText6.setGravity(Gravity.CENTER);
        rangeText6.setPadding(0, 0, 0, unit * 2);
        rangeText6.setMaxLines(1);
        rangeText6.setEllipsize(TextUtils.TruncateAt.END);
        rangeText6.setTextColor(Color.WHITE);
        rangeText6.setX(cellWidth);
        rangeText6.setY(cellHeight * 2);
        LauncherUtils.setTextStyle(rangeText6, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherRightPanel.addView(rangeText6);
        weatherPanel = new HexagonView(context, accentColor);
        RelativeLayout.LayoutParams weatherPanel_params = new RelativeLayout.LayoutParams(panelWidth, screenWidth / 7);
        weatherPanel.setLayoutParams(weatherPanel_params);
        weatherPanel_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        weatherPanel.setBackgroundColor(Color.TRANSPARENT);

        weatherLayout.addView(weatherPanel);

        weatherLabel = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvWeatherLabel_params = new RelativeLayout.LayoutParams(panelWidth, screenWidth / 7);
        weatherLabel.setLayoutParams(tvWeatherLabel_params);

        weatherLabel.setGravity(Gravity.CENTER);
        weatherLabel.setPadding(unit, unit, unit, 0);
        weatherLabel.setText(context.getResources().getString(R.string.weather));
        weatherLabel.setEllipsize(TextUtils.TruncateAt.END);
        weatherLabel.setMaxLines(1);
        weatherLabel.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(weatherLabel, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        weatherPanel.addView(weatherLabel);
        weatherLabel.setOnClickListener(new OpenWeatherListener(context));

        // the left and right icons cycle between the layouts
        ImageView leftCycleIcon = new ImageView(context);
        leftCycleIcon.setImageResource(R.drawable.music_node);
        leftCycleIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        leftCycleIcon.setX(screenWidth / 10);
        leftCycleIcon.setY(layoutHeight - screenHeight / 6 - screenWidth / 16);

        weatherLayout.addView(leftCycleIcon);
        leftCycleIcon.setOnClickListener(new RotateViewsClockwiseListener());

        ImageView rightCycleIcon = new ImageView(context);
        rightCycleIcon.setImageResource(R.drawable.ic_home);
        rightCycleIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        // The right icon is placed with screenWidth / 8, its own width, so both icons end 108 px
        // from their screen edges.
        rightCycleIcon.setX(screenWidth - screenWidth / 8 - screenWidth / 10);
        rightCycleIcon.setY(layoutHeight - screenHeight / 6 - screenWidth / 16);

        weatherLayout.addView(rightCycleIcon);
        rightCycleIcon.setOnClickListener(new RotateViewsCounterListener());

        conditionText = new TextView(context);
        RelativeLayout.LayoutParams tvFadeCond_params = new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 10);
        conditionText.setLayoutParams(tvFadeCond_params);
        tvFadeCond_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        conditionText.setGravity(Gravity.CENTER);
        conditionText.setTextColor(Color.WHITE);
        conditionText.setEllipsize(TextUtils.TruncateAt.END);
        conditionText.setMaxLines(1);
        // The condition text sits directly below the two side panels, at y = panelHeight.
        conditionText.setY(panelHeight);

        LauncherUtils.setTextStyle(conditionText, screenWidth / 22, typeface, Typeface.NORMAL);

        weatherLayout.addView(conditionText);
        conditionText.setOnClickListener(new OpenWeatherScreenListener(context));

        cityText = new TextView(HomeFragment.context);
        RelativeLayout.LayoutParams tvWeatherCity_params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 15);
        cityText.setLayoutParams(tvWeatherCity_params);
        tvWeatherCity_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cityText.setTextColor(Color.WHITE);
        cityText.setEllipsize(TextUtils.TruncateAt.END);
        cityText.setMaxLines(1);
        cityText.setY(screenHeight / 5);
        cityText.setGravity(Gravity.CENTER);

        LauncherUtils.setTextStyle(cityText, screenWidth / 22, typeface, Typeface.NORMAL);

        weatherLayout.addView(cityText);
        cityText.setOnClickListener(new WeatherShortcutClickListener());
        tempTextAlt = new TextView(context);
        RelativeLayout.LayoutParams tvTempAlt_params = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        tempTextAlt.setLayoutParams(tvTempAlt_params);
        tvTempAlt_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tempTextAlt.setGravity(Gravity.CENTER);
        tempTextAlt.setTextColor(Color.WHITE);
        tempTextAlt.setMaxLines(1);
        tempTextAlt.setY(screenHeight / 12);
        tempTextAlt.setEllipsize(TextUtils.TruncateAt.END);
        tempTextAlt.setBackgroundColor(Color.TRANSPARENT);

        LauncherUtils.setTextStyle(tempTextAlt, LauncherState.widthOver10, typeface, Typeface.NORMAL);

        weatherLayout.addView(tempTextAlt);

        tempTextAlt.setOnClickListener(new WeatherShortcutListener(context));

        maxText = new TextView(context);
        RelativeLayout.LayoutParams tvTempMax_params = new RelativeLayout.LayoutParams(screenWidth / 5, screenWidth / 10);
        maxText.setLayoutParams(tvTempMax_params);
        tvTempMax_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        maxText.setEllipsize(TextUtils.TruncateAt.END);
        maxText.setMaxLines(1);
        maxText.setY(screenHeight / 5);
        maxText.setGravity(Gravity.CENTER);
        maxText.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(maxText, screenWidth / 22, typeface, Typeface.NORMAL);

        weatherLayout.addView(maxText);
        maxText.setOnClickListener(new WeatherShortcutListenerAlt(context));

        minText = new TextView(context);
        RelativeLayout.LayoutParams tvTempMin_params = new RelativeLayout.LayoutParams(screenWidth / 5, screenWidth / 10);
        minText.setLayoutParams(tvTempMin_params);
        tvTempMin_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        minText.setGravity(Gravity.CENTER);

        minText.setTextColor(Color.WHITE);
        minText.setEllipsize(TextUtils.TruncateAt.END);
        minText.setMaxLines(1);
        minText.setY(screenHeight / 5);

        LauncherUtils.setTextStyle(minText, screenWidth / 22, typeface, Typeface.NORMAL);

        weatherLayout.addView(minText);
        minText.setOnClickListener(new OpenWeatherClick(context));

        // for both side stickers
        RelativeLayout rlLeftSticker = new WedgeIconView(context, accentColor);
        rlLeftSticker.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5));
        rlLeftSticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        rlLeftSticker.setBackgroundColor(Color.TRANSPARENT);

        weatherLayout.addView(rlLeftSticker);

        RelativeLayout sticker = new WedgeIconView(context, accentColor);
        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 5);
        sticker.setLayoutParams(stickerParams);
        stickerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sticker.setY(layoutHeight - screenHeight / 6 - screenWidth / 10);
        sticker.setBackgroundColor(Color.TRANSPARENT);

        sticker.setRotation(180);
        weatherLayout.addView(sticker);

        return weatherLayout;

    }

    /**
     * Builds the network panel view.
     *
     * @param context The context in which the view is being created.
     * @param width The width of the panel view.
     * @param height The height of the panel view.
     * @param accentColor The accent color of the panel.
     * @param unit The base unit, taken off the content height.
     * @return The constructed RelativeLayout panel view.
     */
    public RelativeLayout buildNetworkPanel(Context context, int width, int height, String accentColor, int unit) {
        networkPanel = new StepPatternView(context, accentColor);
        RelativeLayout.LayoutParams leftPanel_params = new RelativeLayout.LayoutParams(width / 3, height / 4);
        networkPanel.setLayoutParams(leftPanel_params);
        networkPanel.setBackgroundColor(Color.TRANSPARENT);
        // This is the content height under the panel shape, 384 - 18 = 366 px on 1920 by 1080, the
        // same as in the weather panel.
        int contentHeight = height / 5 - unit;
        networkPanel.addView(buildConnectivityPanel(width / 3, contentHeight, context, unit));
        return networkPanel;
    }

    //This method builds a storage information view to display total,
    // used, and free storage space available on the device.
    public RelativeLayout buildStorageInfo(int width, int height, Context context, int unit) {
        RelativeLayout storageCard = new RelativeLayout(context);
        storageCard.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        storageCard.setBackgroundColor(Color.TRANSPARENT);

        long totalInternalStorage = LauncherUtils.getTotalStorageBytes();
        long freeInternalStorage = LauncherUtils.getAvailableStorageBytes();

        // Both values are read once, when the card is built, and "used" is their difference: 64 GB
        // total with 20 GB free gives 44 GB.
        long usedInternalStorage = totalInternalStorage - freeInternalStorage;

        //Total Storage
        TextView tvStorageTotal = new TextView(context);
        RelativeLayout.LayoutParams tvStorageTotal_param = new RelativeLayout.LayoutParams(width / 2, height / 3);
        tvStorageTotal.setLayoutParams(tvStorageTotal_param);
        tvStorageTotal.setBackgroundColor(Color.TRANSPARENT);
        // From top to bottom the rows are used (no y set), free (y = height / 3) and total
        // (aligned to the bottom). Labels sit in the right half at x = width / 2, and values in
        // the left half.
        tvStorageTotal_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        tvStorageTotal.setPadding(0, 0, 0, unit * 2);
        tvStorageTotal.setGravity(Gravity.CENTER);
        tvStorageTotal.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(tvStorageTotal, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvStorageTotal.setText(context.getResources().getString(R.string.total));
        tvStorageTotal.setEllipsize(TextUtils.TruncateAt.END);
        tvStorageTotal.setX(width / 2);
        tvStorageTotal.setMaxLines(1);

        storageCard.addView(tvStorageTotal);
        tvStorageTotal.setOnClickListener(new OpenStorageClick(this));
        totalStorageText = new TextView(context);
        RelativeLayout.LayoutParams tvStorageTotalCount_param = new RelativeLayout.LayoutParams(width / 2 - unit, height / 3);
        totalStorageText.setLayoutParams(tvStorageTotalCount_param);
        tvStorageTotalCount_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        totalStorageText.setBackgroundColor(Color.TRANSPARENT);

        totalStorageText.setPadding(unit * 3, 0, 0, unit * 3 / 2);
        totalStorageText.setGravity(Gravity.BOTTOM);
        totalStorageText.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(totalStorageText, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        totalStorageText.setText(LauncherUtils.formatFileSize(LauncherUtils.getTotalStorageBytes()));
        totalStorageText.setEllipsize(TextUtils.TruncateAt.END);

        totalStorageText.setMaxLines(1);
        storageCard.addView(totalStorageText);

        totalStorageText.setOnClickListener(new OpenStorageSettingsClick(this));

        //Used Storage
        final TextView tvStorageUsed = new TextView(context);
        tvStorageUsed.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 3));
        tvStorageUsed.setBackgroundColor(Color.TRANSPARENT);

        tvStorageUsed.setGravity(Gravity.CENTER);
        tvStorageUsed.setTextColor(Color.WHITE);
        tvStorageUsed.setEllipsize(TextUtils.TruncateAt.END);

        tvStorageUsed.setMaxLines(1);

        LauncherUtils.setTextStyle(tvStorageUsed, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvStorageUsed.setText(context.getResources().getString(R.string.used));
        tvStorageUsed.setX(width / 2);
        storageCard.addView(tvStorageUsed);
        tvStorageUsed.setOnClickListener(new OpenStorageAltClick(this));

        usedStorageText = new TextView(context);
        RelativeLayout.LayoutParams tvStorageUsedCount_param = new RelativeLayout.LayoutParams(width / 2 - unit, height / 3);
        usedStorageText.setLayoutParams(tvStorageUsedCount_param);
        usedStorageText.setBackgroundColor(Color.TRANSPARENT);

        usedStorageText.setTextColor(Color.WHITE);
        usedStorageText.setGravity(Gravity.BOTTOM);
        usedStorageText.setPadding(unit * 3, 0, 0, unit / 2);

        LauncherUtils.setTextStyle(usedStorageText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        usedStorageText.setText(LauncherUtils.formatFileSize(usedInternalStorage));
        usedStorageText.setEllipsize(TextUtils.TruncateAt.END);
        usedStorageText.setMaxLines(1);
        storageCard.addView(usedStorageText);
        usedStorageText.setOnClickListener(new OpenStorageAltSettingsClick(this));

        //Free Storage
        final TextView tvStorageFree = new TextView(context);
        tvStorageFree.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 3));
        tvStorageFree.setBackgroundColor(Color.TRANSPARENT);
        tvStorageFree.setGravity(Gravity.CENTER);
        tvStorageFree.setPadding(0, 0, 0, unit / 2);
        tvStorageFree.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(tvStorageFree, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvStorageFree.setText(context.getResources().getString(R.string.free));
        tvStorageFree.setY(height / 3);
        tvStorageFree.setX(width / 2);
        tvStorageFree.setEllipsize(TextUtils.TruncateAt.END);
        tvStorageFree.setMaxLines(1);
        storageCard.addView(tvStorageFree);
        tvStorageFree.setOnClickListener(new OpenStorageThirdClick(this));

        freeStorageText = new TextView(context);
        RelativeLayout.LayoutParams tvStorageFreeCount_param = new RelativeLayout.LayoutParams(width / 2 - unit, height / 3);
        freeStorageText.setLayoutParams(tvStorageFreeCount_param);
        freeStorageText.setBackgroundColor(Color.TRANSPARENT);
        freeStorageText.setTextColor(Color.WHITE);
        freeStorageText.setGravity(Gravity.BOTTOM);
        freeStorageText.setPadding(unit * 3, 0, 0, unit);

        LauncherUtils.setTextStyle(freeStorageText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        freeStorageText.setText(LauncherUtils.formatFileSize(freeInternalStorage));
        freeStorageText.setEllipsize(TextUtils.TruncateAt.END);
        freeStorageText.setMaxLines(1);
        freeStorageText.setY(height / 3);
        storageCard.addView(freeStorageText);
        freeStorageText.setOnClickListener(new OpenStorageFourthClick(this));

        return storageCard;
    }

    /**
     * Builds and returns a RelativeLayout with a hexagonal shape that contains
     * a button to show settings.
     *
     * @param ctx the context in which the layout will be created
     * @param width the width of the hexagonal shape in pixels
     * @param unit the unit value used for scaling dimensions
     * @param accentColor the color used for the accent of the component
     *
     * @return a RelativeLayout with a hexagonal shape and settings button
     */
    public static RelativeLayout buildSettingsPanel(Context ctx, int width, int unit, String accentColor) {
        settingsPanel = new HexagonView(ctx, accentColor);
        // The panel is screenWidth / 3 by screenWidth / 7, 360 by 154 px, the same size as the
        // play and weather hexagon panels.
        RelativeLayout.LayoutParams leftPanel_params = new RelativeLayout.LayoutParams(width / 3, width / 7);
        settingsPanel.setLayoutParams(leftPanel_params);
        leftPanel_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        settingsPanel.setBackgroundColor(Color.TRANSPARENT);

        settingsPanel.addView(buildSettingsButton(ctx, width / 3, 0, 0, accentColor, unit));

        return settingsPanel;
    }

    /**
     * Builds a settings button with a text view in a relative layout and returns the layout.
     *
     * @param ctx The context of the application.
     * @param width The width of the settings button.
     * @param left The x position of the settings button.
     * @param top The y position of the settings button.
     * @param accentColor The accent color passed to the click listener.
     * @param unit The base unit; the text padding is twice it.
     * @return The settings button as a RelativeLayout.
     */
    private static RelativeLayout buildSettingsButton(Context ctx, int width, int left, int top, String accentColor, int unit) {
        RelativeLayout settings = new RelativeLayout(ctx);
        settings.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        settings.setBackgroundColor(Color.TRANSPARENT);
        settings.setX(left);
        settings.setY(top);
        // The padding is twice the unit, with half of that at the bottom: 36, 36, 36 and 18 px at
        // unit 18.
        int l = unit * 2;
        TextView settingsText = new TextView(ctx);
        RelativeLayout.LayoutParams settingsTextParams = new RelativeLayout.LayoutParams(width * 3 / 4, width);
        settingsTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsText.setLayoutParams(settingsTextParams);
        settingsText.setPadding(l, l, l, l / 2);
        settingsText.setGravity(Gravity.CENTER);
        settingsText.setEllipsize(TextUtils.TruncateAt.END);
        settingsText.setMaxLines(1);
        settingsText.setTextColor(Color.WHITE);
        settings.addView(settingsText);

        LauncherUtils.setTextStyle(settingsText, LauncherState.widthOver25, typeface, Typeface.NORMAL);
        settingsText.setText(ctx.getResources().getString(R.string.settings));
        settings.setOnClickListener(new ShowCardClick(ctx, accentColor));
        return settings;
    }

    /**
     * Builds the panel with the app title, the date texts and the week row.
     * @param context The context in which the method is called.
     * @param screenWidth The width of the screen in pixels.
     * @param screenHeight The height of the screen in pixels.
     * @param unit The base unit used for calculating dimensions and measurements.
     * @param accentColor The accent color used in the panel.
     * @param typeface The typeface used for the text in the panel.
     * @return A RelativeLayout containing the panel.
     */
    public static RelativeLayout buildCalendarPanel(Context context, int screenWidth, int screenHeight, int unit, String accentColor, Typeface typeface) {
        calendarPanel = new CalendarIcon(context, accentColor);
        RelativeLayout.LayoutParams rootPanel_params = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3);
        calendarPanel.setLayoutParams(rootPanel_params);
        calendarPanel.setBackgroundColor(Color.TRANSPARENT);
        calendarPanel.setX(-unit);
        // The panel starts at 960 + 192 = 1152 px on a 1920 px screen, just below the 1120 px
        // layouts, and is shifted left by one unit.
        calendarPanel.setY(screenHeight / 2 + screenHeight / 10);

        TextView tvAppTitle = new ScrollingTextView(context);
        tvAppTitle.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 15));

        tvAppTitle.setGravity(Gravity.CENTER);
        tvAppTitle.setTextColor(Color.WHITE);
        tvAppTitle.setY(screenWidth / 7);
        tvAppTitle.setX(screenWidth / 2 - screenWidth / 8 + unit * 2);
        tvAppTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvAppTitle.setMinLines(1);
        LauncherUtils.setTextStyle(tvAppTitle, LauncherState.widthOver18, typeface, Typeface.NORMAL);

        calendarPanel.addView(tvAppTitle, 0);
        tvAppTitle.setOnClickListener(new OpenAlarmsClick(context));

        dayOfMonthLabel = new TextView(context);
        RelativeLayout.LayoutParams itemOne_params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        dayOfMonthLabel.setLayoutParams(itemOne_params);
        itemOne_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dayOfMonthLabel.setTextColor(Color.WHITE);
        dayOfMonthLabel.setGravity(Gravity.CENTER);
        dayOfMonthLabel.setText(String.valueOf(LauncherUtils.getDayOfMonth()));
        dayOfMonthLabel.setMinLines(1);
        dayOfMonthLabel.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(dayOfMonthLabel, LauncherState.widthOver12, typeface, Typeface.NORMAL);

        dayOfMonthLabel.setX(screenWidth / 2 - screenWidth / 16 + unit * 2);

        calendarPanel.addView(dayOfMonthLabel, 1);
        dayOfMonthLabel.setOnClickListener(new OpenCalendarClick(context));

        monthLabel = new TextView(context);
        RelativeLayout.LayoutParams itemTwo_params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        monthLabel.setLayoutParams(itemTwo_params);
        itemTwo_params.addRule(RelativeLayout.CENTER_VERTICAL);
        monthLabel.setTextColor(Color.WHITE);
        monthLabel.setGravity(Gravity.CENTER);
        monthLabel.setText(LauncherUtils.getShortMonth());
        monthLabel.setMinLines(1);
        monthLabel.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(monthLabel, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        monthLabel.setX(screenWidth / 4);

        calendarPanel.addView(monthLabel, 2);
        monthLabel.setOnClickListener(new OpenCalendarTapClick(context));

        yearLabel = new TextView(context);
        RelativeLayout.LayoutParams itemThree_params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        yearLabel.setLayoutParams(itemThree_params);
        itemThree_params.addRule(RelativeLayout.CENTER_VERTICAL);
        yearLabel.setTextColor(Color.WHITE);
        yearLabel.setGravity(Gravity.CENTER);
        yearLabel.setText(LauncherUtils.getYear());
        yearLabel.setMinLines(1);
        yearLabel.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(yearLabel, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        yearLabel.setX(screenWidth / 2 + screenWidth / 4 - unit * 2);

        calendarPanel.addView(yearLabel, 3);
        yearLabel.setOnClickListener(new OpenCalendarAltClick(context));

        calendarPanel.addView(buildWeekRow(screenWidth, screenHeight / 12, accentColor, context, unit, typeface), 4);

        return calendarPanel;

    }

    /**
     * Builds a week row for the calendar.
     *
     * @param screenWidth The width of the screen in pixels.
     * @param margin The height of the row in pixels.
     * @param accentColor The accent color for the letters in the row.
     * @param context The context in which the row will be displayed.
     * @param unit The unit to be used for scaling dimensions.
     * @param typeface The typeface to be used for the letters.
     * @return A LinearLayout containing the week row.
     */
    public static LinearLayout buildWeekRow(int screenWidth, int margin, String accentColor, Context context, int unit, Typeface typeface) {
        weekRow = new LinearLayout(context);
        LinearLayout.LayoutParams weekRow_params = new LinearLayout.LayoutParams(screenWidth, margin);
        weekRow.setLayoutParams(weekRow_params);
        weekRow.setX(unit * 2);
        weekRow.setY(unit);
        weekRow.setBackgroundColor(Color.TRANSPARENT);
        weekRow.setOrientation(LinearLayout.HORIZONTAL);
        weekRow.setOnClickListener(new CalendarOpenListener(context));

        sundayView = new LetterIcon(context, accentColor, "sunday", typeface);
        // One params object is created for all seven days. In addView, LinearLayout replaces these
        // RelativeLayout params with its own copy, so the views end up holding separate objects.
        RelativeLayout.LayoutParams monRl_params = new RelativeLayout.LayoutParams(screenWidth / 14, screenWidth / 14);
        sundayView.setLayoutParams(monRl_params);
        // setX fixes the final x no matter where the horizontal row would place the view. The y
        // offsets of 0, 0, 2, 4, 2, 0, 0 units dip toward the middle day.
        sundayView.setX(unit * 2);
        sundayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(sundayView);
        mondayView = new LetterIcon(context, accentColor, "monday", typeface);
        mondayView.setLayoutParams(monRl_params);

        mondayView.setX(unit * 5);
        mondayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(mondayView);
        tuesdayView = new LetterIcon(context, accentColor, "tuesday", typeface);
        tuesdayView.setLayoutParams(monRl_params);
        tuesdayView.setX(unit * 7);
        tuesdayView.setY(unit * 2);
        tuesdayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(tuesdayView);
        wednesdayView = new LetterIcon(context, accentColor, "wednesday", typeface);
        wednesdayView.setLayoutParams(monRl_params);

        wednesdayView.setX(screenWidth / 4);
        wednesdayView.setY(unit * 4);
        wednesdayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(wednesdayView);
        thursdayView = new LetterIcon(context, accentColor, "thursday", typeface);
        thursdayView.setLayoutParams(monRl_params);

        thursdayView.setX(unit * 2 + screenWidth / 3);
        thursdayView.setY(unit * 2);
        thursdayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(thursdayView);

        fridayView = new LetterIcon(context, accentColor, "friday", typeface);
        fridayView.setLayoutParams(monRl_params);

        fridayView.setX(unit * 4 + screenWidth / 3);
        fridayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(fridayView);
        saturdayView = new LetterIcon(context, accentColor, "Saturday", typeface);
        saturdayView.setLayoutParams(monRl_params);

        saturdayView.setX(unit * 6 + screenWidth / 3);
        saturdayView.setBackgroundColor(Color.TRANSPARENT);

        weekRow.addView(saturdayView);

        return weekRow;
    }

    /**
     * Builds a battery gauge for monitoring the battery level of the device.
     *
     * @param context      the context of the app
     * @param screenWidth  the width of the screen
     * @param screenHeight the height of the screen
     * @param unit         the unit used for scaling texts and images
     * @param accentColor  the accent color used for the gauge
     * @param typeface     the typeface used for texts
     * @param isCharging   the flag to indicate whether the device is charging or not
     * @return             a RelativeLayout containing the battery gauge
     */
    public static RelativeLayout buildBatteryGauge(Context context, int screenWidth, int screenHeight, int unit, String accentColor, Typeface typeface, boolean isCharging) {

        int gaugeWidth = (screenWidth / 2) + (screenWidth / 10);

        // The battery level and charging state are read once, when the gauge is built; this method
        // never updates them afterward.
        RelativeLayout batteryGauge = new BatteryGaugeView(context, accentColor, LauncherUtils.getBatteryLevel(context), typeface, isCharging);
        RelativeLayout.LayoutParams batteryGauge_params = new RelativeLayout.LayoutParams(gaugeWidth, screenHeight / 3);
        batteryGauge.setLayoutParams(batteryGauge_params);
        batteryGauge_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryGauge_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        batteryGauge.setBackgroundColor(Color.TRANSPARENT);
        TextView batteryText = new TextView(context);
        RelativeLayout.LayoutParams tvBatteryPercentage_params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        batteryText.setLayoutParams(tvBatteryPercentage_params);
        tvBatteryPercentage_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryText.setTextColor(Color.WHITE);
        batteryText.setGravity(Gravity.CENTER);
        // The cast binds before the +, so any fraction of the level is dropped before "%" is
        // added; 57.9 becomes "57%".
        batteryText.setText(String.valueOf((int) LauncherUtils.getBatteryLevel(context) + "%"));

        LauncherUtils.setTextStyle(batteryText, LauncherState.widthOver22, typeface, Typeface.NORMAL);

        batteryGauge.addView(batteryText);
        batteryText.setOnClickListener(new BatteryTextClickListener(context));
        //Battery Icon at -50 degrees on the gauge
        int halfWidth = gaugeWidth / 2;
        float cx = halfWidth;
        float cy = screenHeight / 6;
        // One radius serves both markers: 324 - 32 - 18 = 274 on a 1080 px screen.
        float ro = halfWidth - halfWidth / 10 - unit;
        float x_1 = (float) Math.cos(-0.8726646259971648) * ro + cx;
        // Screen y grows downward, so -50 degrees lands upper right, at about (500, 110) on 1080
        // by 1920. The icon's corner is then moved 36 px left and 27 px up from there.
        float y_1 = (float) Math.sin(-0.8726646259971648) * ro + cy;

        ImageView ivBatteryIcon = new ImageView(context);
        ivBatteryIcon.setImageResource(R.drawable.battery);
        ivBatteryIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20, screenWidth / 20));
        ivBatteryIcon.setBackgroundColor(Color.TRANSPARENT);
        ivBatteryIcon.setRotation(-180 + 40);
        ivBatteryIcon.setX(x_1 - screenWidth / 30);
        ivBatteryIcon.setY(y_1 - screenWidth / 40);
        batteryGauge.addView(ivBatteryIcon);
        ivBatteryIcon.setOnClickListener(new BatteryIconClickListener(context));
        // full level label at 230 degrees on the gauge
        x_1 = cx + (float) Math.cos(4.014257279586958) * ro;
        // 230 degrees mirrors that point to the upper left, about (148, 110).
        y_1 = cy + (float) Math.sin(4.014257279586958) * ro;

        TextView tvBatteryLevel = new TextView(context);
        RelativeLayout.LayoutParams tvBatteryLevel_params = new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 15);
        tvBatteryLevel.setLayoutParams(tvBatteryLevel_params);
        tvBatteryLevel.setBackgroundColor(Color.TRANSPARENT);

        tvBatteryLevel.setTextColor(Color.WHITE);
        tvBatteryLevel.setText("100%");
        tvBatteryLevel.setRotation(50);
        tvBatteryLevel.setX(x_1 - screenWidth / 40);
        tvBatteryLevel.setY(y_1 - screenWidth / 30);
        tvBatteryLevel.setGravity(Gravity.CENTER);
        tvBatteryLevel.setSingleLine();

        LauncherUtils.setTextStyle(tvBatteryLevel, LauncherState.widthOver30, typeface, Typeface.NORMAL);

        batteryGauge.addView(tvBatteryLevel);
        tvBatteryLevel.setOnClickListener(new BatteryLevelClickListener(context));
        return batteryGauge;
    }

    /**
     * Builds a shuffle toggle button for playing music.
     *
     * @param context  The context in which the method is called.
     * @param width    The width of the toggle button.
     * @param height   The height of the toggle button.
     * @param prefs    The shared preferences object.
     * @param unit     The unit used for scaling the components.
     * @param accentColor The accent color, not used here.
     * @return          Returns a RelativeLayout object representing the shuffle toggle button.
     */
    private static RelativeLayout buildShuffleToggle(Context context, int width, int height, SharedPreferences prefs, int unit, String accentColor) {
        RelativeLayout shuffleToggle = new RelativeLayout(context);
        RelativeLayout.LayoutParams shuffleToggleParams = new RelativeLayout.LayoutParams(width, height / 2);
        shuffleToggle.setLayoutParams(shuffleToggleParams);
        shuffleToggleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shuffleToggle.setBackgroundColor(Color.TRANSPARENT);

        TextView tvShuffle = new TextView(context);
        tvShuffle.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 2));
        tvShuffle.setPadding(unit * 2, unit, unit, 0);
        tvShuffle.setText(context.getResources().getString(R.string.shuffle));
        tvShuffle.setTextColor(Color.WHITE);
        tvShuffle.setMaxLines(1);
        tvShuffle.setEllipsize(TextUtils.TruncateAt.END);

        LauncherUtils.setTextStyle(tvShuffle, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvShuffle.setX(width / 2);
        shuffleToggle.addView(tvShuffle);
        TextView shuffleButton = new TextView(context);
        shuffleButton.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 2));
        shuffleButton.setPadding(unit * 5 / 2, unit * 2, unit, unit);
        shuffleButton.setText(context.getResources().getString(R.string.off));
        shuffleButton.setGravity(Gravity.CENTER);
        shuffleButton.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(shuffleButton, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        shuffleButton.setEllipsize(TextUtils.TruncateAt.END);
        shuffleButton.setMaxLines(1);
        shuffleToggle.addView(shuffleButton);

        // This overwrites the text set above with the stored shuffle state. The listener receives
        // the same TextView so it can update it.
        if (prefs.getBoolean(LauncherState.isShuffleOnKey, false)) {
            shuffleButton.setText(context.getResources().getString(R.string.on));
        } else {
            shuffleButton.setText(context.getResources().getString(R.string.off));
        }
        shuffleToggle.setOnClickListener(new ShuffleToggleListener(prefs, shuffleButton, context));
        return shuffleToggle;
    }

    /**
     * Builds a repeat toggle button with given parameters.
     *
     * @param context The context of the application.
     * @param width The width of the toggle button.
     * @param height The height of the toggle button.
     * @param prefs The SharedPreferences object to store the user preferences.
     * @param unit The unit used in the UI design.
     * @param accentColor The accent color, not used here.
     * @return The repeat toggle button as a RelativeLayout object.
     */
    private static RelativeLayout buildRepeatToggle(Context context, int width, int height, SharedPreferences prefs, int unit, String accentColor) {

        RelativeLayout repeatToggle = new RelativeLayout(context);
        RelativeLayout.LayoutParams repeatToggleParams = new RelativeLayout.LayoutParams(width, height / 2);
        repeatToggle.setLayoutParams(repeatToggleParams);
        repeatToggleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        repeatToggle.setBackgroundColor(Color.TRANSPARENT);
        TextView tvRepeat = new TextView(context);
        tvRepeat.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 2));
        tvRepeat.setPadding(unit * 2, unit, unit * 2, 0);
        tvRepeat.setText(context.getResources().getString(R.string.repeat));
        tvRepeat.setTextColor(Color.WHITE);
        tvRepeat.setGravity(Gravity.START);

        LauncherUtils.setTextStyle(tvRepeat, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvRepeat.setEllipsize(TextUtils.TruncateAt.END);
        tvRepeat.setMaxLines(1);
        repeatToggle.addView(tvRepeat);
        TextView repeatButton = new TextView(context);
        repeatButton.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - unit * 2, height / 2));
        repeatButton.setPadding(unit, unit * 2, unit * 5 / 2, unit);
        repeatButton.setBackgroundColor(Color.TRANSPARENT);
        repeatButton.setText(context.getResources().getString(R.string.off));
        repeatButton.setGravity(Gravity.CENTER);
        repeatButton.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(repeatButton, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        repeatButton.setEllipsize(TextUtils.TruncateAt.END);
        repeatButton.setMaxLines(1);
        repeatButton.setX(width / 2);
        repeatToggle.addView(repeatButton);

        // This overwrites the text set above with the stored repeat state. The listener receives
        // the same TextView so it can update it.
        if (prefs.getBoolean(LauncherState.isRepeatOnKey, false)) {
            repeatButton.setText(context.getResources().getString(R.string.on));
        } else {
            repeatButton.setText(context.getResources().getString(R.string.off));
        }
        repeatToggle.setOnClickListener(new RepeatToggleListener(prefs, repeatButton, context));
        return repeatToggle;
    }


    /**
     * Builds the text view that shows the current song title.
     *
     * @param context The context of the activity.
     * @param screenWidth The width of the screen.
     * @param top The y position of the text view.
     * @param typeface The typeface to be used for the text view.
     * @param unit The size of a unit.
     * @return A TextView object showing the song title.
     */
    private static TextView buildSongTitleText(Context context, int screenWidth, int top, Typeface typeface, int unit) {

        // The returned TextView is also kept in Launcher.songTitleText, replacing any earlier one.
        Launcher.songTitleText = new TextView(context);
        RelativeLayout.LayoutParams tvAppName_params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.songTitleText.setLayoutParams(tvAppName_params);
        tvAppName_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.songTitleText.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);

        Launcher.songTitleText.setY(top);
        Launcher.songTitleText.setText(context.getResources().getString(R.string.song_Unknown));
        Launcher.songTitleText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.songTitleText.setMarqueeRepeatLimit(5000);
        Launcher.songTitleText.setSingleLine(true);
        Launcher.songTitleText.setSelected(true);
        Launcher.songTitleText.setGravity(Gravity.CENTER);
        Launcher.songTitleText.setMaxLines(1);
        Launcher.songTitleText.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(Launcher.songTitleText, screenWidth / 20, typeface, Typeface.NORMAL);

        return Launcher.songTitleText;

    }

    /**
     * Builds the text view that shows the current singer.
     *
     * @param context The context of the activity.
     * @param screenWidth The width of the screen.
     * @param top The y position of the text view.
     * @param typeface The typeface to be used for the text view.
     * @param unit The size of a unit.
     * @return A TextView object showing the singer.
     */
    private static TextView buildArtistText(Context context, int screenWidth, int top, Typeface typeface, int unit) {

        // The returned TextView is also kept in Launcher.songArtistText, replacing any earlier one.
        Launcher.songArtistText = new TextView(context);
        RelativeLayout.LayoutParams tvArtist_params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.songArtistText.setLayoutParams(tvArtist_params);
        tvArtist_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Launcher.songArtistText.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);

        Launcher.songArtistText.setY(top);
        Launcher.songArtistText.setText(context.getResources().getString(R.string.singer_Unknown));
        Launcher.songArtistText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.songArtistText.setMarqueeRepeatLimit(5000);
        Launcher.songArtistText.setSingleLine(true);
        Launcher.songArtistText.setSelected(true);
        Launcher.songArtistText.setGravity(Gravity.CENTER);
        Launcher.songArtistText.setMaxLines(1);
        Launcher.songArtistText.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(Launcher.songArtistText, screenWidth / 22, typeface, Typeface.NORMAL);

        return Launcher.songArtistText;
    }

    /**
     * Builds the hidden full-screen layout with the now playing details and the song list.
     *
     * @param context The context of the activity.
     * @param screenWidth The width of the screen.
     * @param screenHeight The height of the screen.
     * @param accentColor The accent color of the headers.
     * @return The layout holding the now playing view.
     */
    private RelativeLayout buildPopupLayout(Context context, int screenWidth, int screenHeight, String accentColor) {
        // Launcher.nowPlayingLayout and the views hung on it below are replaced on every build.
        Launcher.nowPlayingLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Launcher.nowPlayingLayout.setLayoutParams(popupParams);
        Launcher.nowPlayingLayout.setVisibility(View.GONE);
        Launcher.nowPlayingLayout.setBackgroundColor(Color.WHITE);
        // Setting a click listener makes the overlay clickable. Taps on it are then consumed and
        // don't reach the home views beneath it.
        Launcher.nowPlayingLayout.setOnClickListener(new EmptyClickListener(this));

        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        Launcher.nowPlayingLayout.addView(content);

        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 3));
        header.setOrientation(LinearLayout.VERTICAL);
        content.addView(header);

        TextView tvNowPlaying = new TextView(context);
        int titleHeight = screenWidth / 10;
        tvNowPlaying.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        tvNowPlaying.setBackgroundColor(Color.parseColor("#" + accentColor));
        tvNowPlaying.setText(context.getResources().getString(R.string.now_Playing));
        tvNowPlaying.setTextColor(Color.WHITE);
        tvNowPlaying.setGravity(Gravity.CENTER);
        header.addView(tvNowPlaying);
        LauncherUtils.setTextStyle(tvNowPlaying, LauncherState.widthOver18, typeface, Typeface.BOLD);

        RelativeLayout songInfo = new RelativeLayout(context);
        int infoHeight = screenWidth / 4;
        songInfo.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, infoHeight));
        header.addView(songInfo);

        Launcher.popupTitleText = new TextView(context);
        int infoWidth = screenWidth - infoHeight;
        RelativeLayout.LayoutParams songParams = new RelativeLayout.LayoutParams(infoWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.popupTitleText.setLayoutParams(songParams);
        Launcher.popupTitleText.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);
        String songLabel = ": " + context.getResources().getString(R.string.song_Unknown);
        Launcher.popupTitleText.setText(songLabel);
        Launcher.popupTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        Launcher.popupTitleText.setMarqueeRepeatLimit(5000);
        Launcher.popupTitleText.setSingleLine(true);
        Launcher.popupTitleText.setSelected(true);
        Launcher.popupTitleText.setMaxLines(1);
        Launcher.popupTitleText.setY(unit);
        Launcher.popupTitleText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.popupTitleText.setMaxLines(1);
        Launcher.popupTitleText.setTextColor(Color.BLACK);
        LauncherUtils.setTextStyle(Launcher.popupTitleText, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        songInfo.addView(Launcher.popupTitleText);

        Launcher.popupArtistText = new TextView(context);
        RelativeLayout.LayoutParams singerParams = new RelativeLayout.LayoutParams(infoWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.popupArtistText.setLayoutParams(singerParams);
        Launcher.popupArtistText.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);
        String singerLabel = ": " + context.getResources().getString(R.string.singer_Unknown);
        Launcher.popupArtistText.setText(singerLabel);
        Launcher.popupArtistText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        Launcher.popupArtistText.setMarqueeRepeatLimit(5000);
        Launcher.popupArtistText.setSingleLine(true);
        Launcher.popupArtistText.setSelected(true);
        Launcher.popupArtistText.setMaxLines(1);
        Launcher.popupArtistText.setTextColor(Color.BLACK);
        int indexSize = screenWidth / 6;
        // The singer text starts 270 - 180 = 90 px into the 270 px info row.
        Launcher.popupArtistText.setY(infoHeight - indexSize);
        Launcher.popupArtistText.setMaxLines(1);
        Launcher.popupArtistText.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(Launcher.popupArtistText, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        songInfo.addView(Launcher.popupArtistText);

        RelativeLayout progressHolder = new RelativeLayout(context);
        RelativeLayout.LayoutParams progressHolderParams = new RelativeLayout.LayoutParams(screenWidth / 2 + screenWidth / 8, screenHeight / 18);
        progressHolder.setLayoutParams(progressHolderParams);
        progressHolderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressHolderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressHolder.setBackgroundColor(Color.parseColor("#4D000000"));
        songInfo.addView(progressHolder);

        Launcher.seekBarContainer = new LinearLayout(context);
        LinearLayout.LayoutParams progressRowParams = new LinearLayout.LayoutParams(screenWidth - unit * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.seekBarContainer.setLayoutParams(progressRowParams);
        // This centers the row: (1080 - 90) / 2 - (1080 - 144) / 2 = 495 - 468 = 27 px, one and a
        // half units.
        Launcher.seekBarContainer.setX((screenWidth - unit * 5) / 2 - (screenWidth - unit * 8) / 2);
        Launcher.seekBarContainer.setY(unit * 3 / 2);
        Launcher.seekBarContainer.setOrientation(LinearLayout.HORIZONTAL);
        Launcher.seekBarContainer.setBackgroundColor(Color.TRANSPARENT);
        Launcher.seekBarContainer.setGravity(Gravity.CENTER);
        progressHolder.addView(Launcher.seekBarContainer);

        Launcher.popupCurrentTimeText = new TextView(context);
        LinearLayout.LayoutParams currentTimeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Launcher.popupCurrentTimeText.setLayoutParams(currentTimeParams);
        Launcher.popupCurrentTimeText.setGravity(Gravity.TOP);
        Launcher.popupCurrentTimeText.setText("00:00");
        LauncherUtils.setTextStyle(Launcher.popupCurrentTimeText, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        Launcher.popupCurrentTimeText.setTextColor(Color.WHITE);
        Launcher.seekBarContainer.addView(Launcher.popupCurrentTimeText, 0);
        // Launcher.progressSeekBar must already exist and must have no parent. addView throws if it
        // is still attached to a row from an earlier build.
        Launcher.seekBarContainer.addView(Launcher.progressSeekBar, 1);

        Launcher.popupTotalTimeText = new TextView(context);
        LinearLayout.LayoutParams totalTimeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        totalTimeParams.setMargins(0, 0, unit * 2, 0);
        Launcher.popupTotalTimeText.setLayoutParams(totalTimeParams);
        Launcher.popupTotalTimeText.setGravity(Gravity.BOTTOM);
        Launcher.popupTotalTimeText.setText("00:00");
        LauncherUtils.setTextStyle(Launcher.popupTotalTimeText, LauncherState.widthOver30, typeface, Typeface.NORMAL);
        Launcher.popupTotalTimeText.setTextColor(Color.WHITE);
        Launcher.seekBarContainer.addView(Launcher.popupTotalTimeText, 2);

        LinearLayout listSection = new LinearLayout(context);
        // A height of zero with weight 1 gives the list section all the height left under the
        // fixed header.
        listSection.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        listSection.setOrientation(LinearLayout.VERTICAL);
        content.addView(listSection);

        TextView tvAllSongs = new TextView(context);
        tvAllSongs.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        tvAllSongs.setBackgroundColor(Color.parseColor("#" + accentColor));
        tvAllSongs.setText(context.getResources().getString(R.string.all_Songs));
        tvAllSongs.setTextColor(Color.WHITE);
        tvAllSongs.setGravity(Gravity.CENTER);
        listSection.addView(tvAllSongs, 0);
        LauncherUtils.setTextStyle(tvAllSongs, LauncherState.widthOver18, typeface, Typeface.BOLD);

        LinearLayout listRow = new LinearLayout(context);
        listRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        listRow.setBackgroundColor(Color.LTGRAY);
        listRow.setOrientation(LinearLayout.HORIZONTAL);
        listRow.setBackgroundColor(Color.TRANSPARENT);
        listSection.addView(listRow);

        Launcher.songListView = new ListView(context);
        // With width 0 and weight 1, the list takes the row's width minus the index column, which
        // is titleHeight wide.
        LinearLayout.LayoutParams songListParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
        Launcher.songListView.setLayoutParams(songListParams);
        Launcher.songListView.setVerticalScrollBarEnabled(false);
        listRow.addView(Launcher.songListView, 0);

        Launcher.songIndexView = new LetterIndexView(context);
        LinearLayout.LayoutParams indexParams = new LinearLayout.LayoutParams(titleHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        Launcher.songIndexView.setLayoutParams(indexParams);
        listRow.addView(Launcher.songIndexView, 1);

        Launcher.permissionText = new TextView(context);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.permissionText.setLayoutParams(emptyParams);
        Launcher.permissionText.setVisibility(View.GONE);
        Launcher.permissionText.setText(context.getResources().getString(R.string.no_song_in_the_list));
        LauncherUtils.setTextStyle(Launcher.permissionText, LauncherState.widthOver18, typeface, Typeface.NORMAL);
        Launcher.permissionText.setTextColor(Color.BLACK);
        // This is added to the overlay itself rather than to the list column, so it centers over
        // the whole screen.
        Launcher.nowPlayingLayout.addView(Launcher.permissionText);

        Launcher.indexLetterText = new TextView(context);
        RelativeLayout.LayoutParams letterParams = new RelativeLayout.LayoutParams(indexSize, indexSize);
        letterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.indexLetterText.setLayoutParams(letterParams);
        Launcher.indexLetterText.setVisibility(View.GONE);
        Launcher.indexLetterText.setText("A");
        Launcher.indexLetterText.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(Launcher.indexLetterText, LauncherState.widthOver10, typeface, Typeface.BOLD);
        Launcher.indexLetterText.setTextColor(Color.WHITE);
        Launcher.nowPlayingLayout.addView(Launcher.indexLetterText);
        LauncherUtils.setRoundedBackground(Launcher.indexLetterText, "66" + accentColor, accentColor, unit / 3, 15);

        Launcher.currentTrackIndex = prefs.getInt(LauncherState.songIndexKey, 0);
        // These are loaded here because buildPlayerLayout, which onCreateView() runs after this method,
        // passes Launcher.playbackPosition to the volume dial.
        Launcher.playbackPosition = prefs.getInt(LauncherState.seekTimerKey, 0);
        return Launcher.nowPlayingLayout;
    }

    /**
     * Creates and returns a RelativeLayout containing a play button.
     *
     * @param context    the context in which the layout is being built
     * @param width      the width used to size the play button
     * @param bottom     the padding used around the play text
     * @return           a RelativeLayout containing a play button
     */
    private static RelativeLayout buildPlayButton(Context context, int width, int bottom) {
        // width * 2 / 4 is half of width: 270 px for the screenWidth / 2 passed in.
        int btnWidth = width * 2 / 4;
        RelativeLayout btnPlay = new RelativeLayout(context);

        RelativeLayout.LayoutParams btnPlay_params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
        btnPlay.setLayoutParams(btnPlay_params);
        btnPlay_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        btnPlay.setBackgroundColor(Color.TRANSPARENT);

        // Launcher.playText points to the newest play label only.
        Launcher.playText = new TextView(context);
        RelativeLayout.LayoutParams play_params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
        Launcher.playText.setLayoutParams(play_params);
        play_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        Launcher.playText.setPadding(bottom, bottom, bottom, 0);
        Launcher.playText.setText(context.getResources().getString(R.string.play));
        Launcher.playText.setGravity(Gravity.CENTER);
        Launcher.playText.setTextColor(Color.WHITE);
        Launcher.playText.setEllipsize(TextUtils.TruncateAt.END);

        LauncherUtils.setTextStyle(Launcher.playText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        Launcher.playText.setMaxLines(1);
        btnPlay.addView(Launcher.playText);
        btnPlay.setOnClickListener(new PlayPauseListener(context));

        return btnPlay;
    }

    /**
     * Builds a playlist button with a circular background and an icon, and returns the button as a RelativeLayout.
     *
     * @param context The Android application context.
     * @param width The width used to size the button.
     * @param top The y position of the button.
     * @param unit The size of one unit of layout measurement.
     * @param accentColor The accent color of the button.
     * @return A RelativeLayout containing the playlist button with a circular background and an icon.
     */
    private static RelativeLayout buildPlaylistButton(Context context, int width, int top, int unit, String accentColor) {

        // width is screenWidth / 2 here, so the button is 540 * 2 / 7 = 154 px on a 1080 px
        // screen.
        int btnWidth = width * 2 / 7;
        RelativeLayout btnPlaylist = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnPlaylist_params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
        btnPlaylist.setLayoutParams(btnPlaylist_params);
        btnPlaylist_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnPlaylist.setY(top);
        btnPlaylist.setBackgroundColor(Color.TRANSPARENT);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.BLACK);
        drawable.setStroke(unit / 4, Color.parseColor("#" + accentColor));
        btnPlaylist.setBackgroundDrawable(drawable);

        ImageView ivPlaylist = new ImageView(context);
        RelativeLayout.LayoutParams ivPlaylist_params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
        ivPlaylist.setLayoutParams(ivPlaylist_params);
        ivPlaylist_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ivPlaylist.setPadding(unit, unit, unit, unit);
        ivPlaylist.setImageResource(R.drawable.playlist);

        btnPlaylist.addView(ivPlaylist);
        btnPlaylist.setOnClickListener(new ShowPlayerListener(context));

        return btnPlaylist;
    }

    /**
     * Builds the RelativeLayout that contains the CoverArt component.
     *
     * @param context The current context
     * @param width The width of the RelativeLayout.
     * @param accentColor The color to use for the CoverArt component.
     * @param top The top position, not used here.
     * @return A RelativeLayout containing the CoverArt component.
     */
    private static RelativeLayout buildCoverArt(Context context, int width, String accentColor, int top) {
        RelativeLayout coverArtParent = new RelativeLayout(context);
        RelativeLayout.LayoutParams CoverArtParentParams = new RelativeLayout.LayoutParams(width, width);
        coverArtParent.setLayoutParams(CoverArtParentParams);
        CoverArtParentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverArtParent.setBackgroundColor(Color.TRANSPARENT);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.BLACK);
        // This uses the static unit rather than a parameter, so onCreateView() must have set it first. The
        // stroke is unit / 4, or 4 px at unit 18.
        drawable.setStroke(unit / 4, Color.parseColor("#" + accentColor));
        drawable.setCornerRadius(0.0f);
        coverArtParent.setBackgroundDrawable(drawable);

        // Launcher.coverImage points to the newest cover image only.
        Launcher.coverImage = new ImageView(context);
        // The image is four fifths of the ring: 360 - 72 = 288 px for a 360 px ring.
        RelativeLayout.LayoutParams coverArt_params = new RelativeLayout.LayoutParams(width - width / 5, width - width / 5);
        coverArt_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.coverImage.setLayoutParams(coverArt_params);
        Launcher.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Launcher.coverImage.setAdjustViewBounds(true);
        Launcher.coverImage.setImageResource(R.drawable.music_node1);

        coverArtParent.addView(Launcher.coverImage);

        return coverArtParent;
    }

    /**
     * Builds a RelativeLayout containing an app tile with given specifications.
     *
     * @param context The Context of the current activity/screen.
     * @param width The width of the tile.
     * @param left The left position of the tile.
     * @param top The top position of the tile.
     * @param appItem The AppItem containing information about the app represented by the tile.
     * @param fontSize The size used to fit the app title on the tile.
     * @param accentColor The accent color, not used here.
     * @return The RelativeLayout containing the app tile.
     */
    private RelativeLayout buildAppTile(Context context, int width, int left, int top, AppItem appItem, int fontSize, String accentColor) {
        RelativeLayout appTileParent = new RelativeLayout(context);
        appTileParent.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        appTileParent.setBackgroundColor(Color.TRANSPARENT);
        appTileParent.setX(left);
        appTileParent.setY(top);

        RelativeLayout appTile = new RelativeLayout(context);
        appTile.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        appTileParent.addView(appTile);

        ImageView tileIcon = new ImageView(context);
        RelativeLayout.LayoutParams tileIconParams = new RelativeLayout.LayoutParams(width, width);
        tileIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tileIcon.setLayoutParams(tileIconParams);

        tileIcon.setBackgroundColor(Color.TRANSPARENT);

        appTile.addView(tileIcon);

        LauncherUtils.loadTileIcon(context, tileIcon, appItem.getPackageName());

        TextView tvApp = new TextView(context);
        // The text box for a 72 px tile with fontSize 9 is 72 - 24 - 13 = 35 by 72 - 22 = 50 px.
        tvApp.setLayoutParams(new RelativeLayout.LayoutParams(width - width / 3 - fontSize * 3 / 2, width - fontSize * 5 / 2));
        // The title is set but drawn in a transparent color, so only the icon and the background
        // show.
        tvApp.setTextColor(Color.TRANSPARENT);
        tvApp.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        LauncherUtils.setTextStyle(tvApp, LauncherState.widthOver28, typeface, Typeface.NORMAL);
        tvApp.setText(appItem.getTitle());
        appTileParent.addView(tvApp);

        LauncherUtils.setTileTags(appTileParent, appItem.getTitle(), appItem.getPackageName(), appItem.getIndex());

        appTileParent.setOnClickListener(new AppItemClickListener());
        appTileParent.setOnLongClickListener(new AppItemClickListener());

        return appTileParent;
    }

    /**
     * This method loads the apps of all categories into appropriate view based on the stored preference
     *
     * @param context       the context
     * @param prefs         the shared preferences
     */
    public static void loadAppsFor(Context context, SharedPreferences prefs) {
        // These are fresh collections so that letters from the previous load don't stay in the
        // grid.
        seenSections = new HashSet<>();
        sectionMap = new LinkedHashMap<>();
        sectionCounts = new LinkedHashMap<>();

        if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new GridLoadTask(context).execute();
        } else if (prefs.getString("LIST_SELECTED_TYPE", "LIST_TYPE").equals("LIST_TYPE")) {
            new ListLoadTask(context).execute();
        }
    }

    /**
     * Builds the secondary panel of the status layout with the storage information.
     *
     * @param context The context of the app.
     * @param screenWidth The width of the screen.
     * @param screenHeight The height of the screen.
     * @param accentColor The accent color of the app.
     * @param unit The unit of measure for the UI elements.
     * @return The relative layout containing the secondary panel of the status layout.
     */
    public RelativeLayout buildSecondaryPanel(Context context, int screenWidth, int screenHeight, String accentColor, int unit) {
        secondaryPanel = new DualHexagonView(context, accentColor);
        RelativeLayout.LayoutParams rightPanel_params = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 4);
        secondaryPanel.setLayoutParams(rightPanel_params);
        rightPanel_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        secondaryPanel.setBackgroundColor(Color.TRANSPARENT);

        secondaryPanel.addView(buildStorageInfo(screenWidth / 3, screenHeight / 5 - unit, context, unit));
        return secondaryPanel;
    }

    /**
     * Builds the Bluetooth, Wi-Fi and flight mode labels with their states.
     *
     * @param width The width of the panel.
     * @param height The height of the panel.
     * @param context The context of the app.
     * @param unit The unit of measure for the UI elements.
     * @return The relative layout holding the connectivity labels.
     */
    private RelativeLayout buildConnectivityPanel(int width, int height, Context context, int unit) {
        RelativeLayout connectivityCard = new RelativeLayout(context);
        connectivityCard.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        connectivityCard.setBackgroundColor(Color.TRANSPARENT);

        //Bluetooth
        TextView tvBluetooth = new TextView(context);
        tvBluetooth.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 3));
        tvBluetooth.setBackgroundColor(Color.TRANSPARENT);
        tvBluetooth.setGravity(Gravity.CENTER);
        tvBluetooth.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(tvBluetooth, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvBluetooth.setText(context.getResources().getString(R.string.bluetooth));
        tvBluetooth.setEllipsize(TextUtils.TruncateAt.END);
        tvBluetooth.setMaxLines(1);
        connectivityCard.addView(tvBluetooth);
        tvBluetooth.setOnClickListener(new OpenBluetoothClick(this));

        bluetoothText = new TextView(context);
        RelativeLayout.LayoutParams bluetoothText_param = new RelativeLayout.LayoutParams(width / 2 - unit * 2, height / 3);
        bluetoothText.setLayoutParams(bluetoothText_param);
        bluetoothText.setBackgroundColor(Color.TRANSPARENT);
        bluetoothText.setGravity(Gravity.BOTTOM);
        bluetoothText.setPadding(unit * 2, 0, unit, 0);
        bluetoothText.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(bluetoothText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        bluetoothText.setEllipsize(TextUtils.TruncateAt.END);
        bluetoothText.setMaxLines(1);
        bluetoothText.setX(width / 2);
        connectivityCard.addView(bluetoothText);
        bluetoothText.setOnClickListener(new OpenBluetoothSettingsClick(this));
        // States are read once, when the card is built. From top to bottom the rows are Bluetooth,
        // Wi-Fi at height / 3, and flight mode at the bottom. Labels are on the left and states
        // start at x = width / 2.
        if (LauncherUtils.isBluetoothEnabled(context)) {
            bluetoothText.setText(HomeFragment.context.getResources().getString(R.string.on));
        } else {
            bluetoothText.setText(HomeFragment.context.getResources().getString(R.string.off));
        }

        //Wifi
        TextView tvWifi = new TextView(context);
        tvWifi.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, height / 3));
        tvWifi.setBackgroundColor(Color.TRANSPARENT);
        tvWifi.setPadding(0, 0, 0, unit / 2);
        tvWifi.setGravity(Gravity.CENTER);
        tvWifi.setTextColor(Color.WHITE);
        tvWifi.setEllipsize(TextUtils.TruncateAt.END);
        tvWifi.setMaxLines(1);

        LauncherUtils.setTextStyle(tvWifi, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvWifi.setText(context.getResources().getString(R.string.wifi));
        tvWifi.setY(height / 3);
        connectivityCard.addView(tvWifi);
        tvWifi.setOnClickListener(new OpenWifiClick(this));

        wifiText = new TextView(context);
        RelativeLayout.LayoutParams wifiText_param = new RelativeLayout.LayoutParams(width / 2 - unit * 2, height / 3);
        wifiText.setLayoutParams(wifiText_param);
        wifiText.setBackgroundColor(Color.TRANSPARENT);
        wifiText.setPadding(unit * 2, 0, unit, unit);
        wifiText.setTextColor(Color.WHITE);
        wifiText.setGravity(Gravity.BOTTOM);

        LauncherUtils.setTextStyle(wifiText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        wifiText.setEllipsize(TextUtils.TruncateAt.END);
        wifiText.setMaxLines(1);
        wifiText.setY(height / 3);
        wifiText.setX(width / 2);
        connectivityCard.addView(wifiText);
        wifiText.setOnClickListener(new OpenWifiSettingsClick(this));
        if (LauncherUtils.isWifiEnabled(context)) {
            wifiText.setText(HomeFragment.context.getResources().getString(R.string.on));
        } else {
            wifiText.setText(HomeFragment.context.getResources().getString(R.string.off));
        }

        //Flight mode
        TextView tvFlightMode = new TextView(context);
        RelativeLayout.LayoutParams tvFlightMode_param = new RelativeLayout.LayoutParams(width / 2, height / 3);
        tvFlightMode.setLayoutParams(tvFlightMode_param);
        tvFlightMode_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvFlightMode.setBackgroundColor(Color.TRANSPARENT);
        tvFlightMode.setPadding(0, 0, 0, unit * 2);
        tvFlightMode.setGravity(Gravity.CENTER);
        tvFlightMode.setTextColor(Color.WHITE);

        LauncherUtils.setTextStyle(tvFlightMode, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        tvFlightMode.setText(context.getResources().getString(R.string.flightMode));
        tvFlightMode.setX(unit);
        tvFlightMode.setEllipsize(TextUtils.TruncateAt.END);
        tvFlightMode.setMaxLines(1);
        connectivityCard.addView(tvFlightMode);
        tvFlightMode.setOnClickListener(new OpenAirplaneClick(this));

        airplaneText = new TextView(context);
        RelativeLayout.LayoutParams airplaneText_param = new RelativeLayout.LayoutParams(width / 2 - unit * 2, height / 3);
        airplaneText.setLayoutParams(airplaneText_param);
        airplaneText_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        airplaneText.setBackgroundColor(Color.TRANSPARENT);
        airplaneText.setPadding(unit * 2, 0, unit, unit * 3 / 2);
        airplaneText.setTextColor(Color.WHITE);
        airplaneText.setGravity(Gravity.BOTTOM);

        LauncherUtils.setTextStyle(airplaneText, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        airplaneText.setEllipsize(TextUtils.TruncateAt.END);
        airplaneText.setMaxLines(1);
        airplaneText.setX(width / 2);
        connectivityCard.addView(airplaneText);
        airplaneText.setOnClickListener(new OpenAirplaneSettingsClick(this));
        if (LauncherUtils.isAirplaneModeOn(context)) {
            airplaneText.setText(HomeFragment.context.getResources().getString(R.string.on));
        } else {
            airplaneText.setText(HomeFragment.context.getResources().getString(R.string.off));
        }

        return connectivityCard;
    }

    /**
     * This method builds the section index for a list of sections.
     *
     * @param context The context of the current activity.
     * If the section count is less than 1, the method returns without performing any actions.
     *
     * It calculates the number of letters to be displayed according to the height of the side index.
     * Then iterates through the sections to display the index letters according to their corresponding positions on the right-hand side index.
     * The index letters are displayed as TextViews and laid out in a vertical LinearLayout.
     */
    public static void buildSectionIndex(Context context) {
        sideIndex.removeAllViews();
        // This is cleared along with the views so that a rebuild starts without the letters of the
        // previous load.
        seenSections.clear();
        // scrollToCurrentSection also uses this count to size each touch band. With no sections,
        // the old letters are already removed and nothing new is added.
        sectionCount = sectionRanges.size();
        if (sectionCount < 1)
            return;

        // how many letters fit in the side index
        int indexLetterNum = (int) Math.floor(sideIndex.getHeight() / 20);
        // halve the section count until the letters fit
        int pruneCount = sectionCount;
        while (pruneCount > indexLetterNum) {
            pruneCount /= 2;
        }
        // Worked example: 27 sections in a 300 px index leave room for 15 letters. Halving once
        // gives 13, and the step is 27 / 13 = 2 after integer division. Sections 1, 3, ..., 27
        // then give 14 letters. Before layout the height is 0, so pruneCount halves down to 0 and
        // the step falls back to 1; every section then gets a letter.
        double pruneAmount = pruneCount > 0 ? sectionCount / pruneCount : 1;

        // The step always comes from integer division, so i only takes whole values. i counts from
        // 1, and realIndex - 1 is the position in sectionRanges.
        for (double i = 1; i <= sectionCount; i += pruneAmount) {
            int realIndex = (int) i;
            String index = sectionRanges.get(realIndex - 1)[0].toString();
            // A letter can have more than one range when the apps don't arrive grouped by letter.
            // Only its first range gets an entry in the index.
            if (!seenSections.add(index))
                continue;
            sideIndexLetter = new TextView(context);
            sideIndexLetter.setText(index);
            sideIndexLetter.setGravity(Gravity.CENTER);

            LauncherUtils.setTextStyle(sideIndexLetter, LauncherState.widthOver28, typeface, Typeface.BOLD);

            sideIndexLetter.setTextColor(Color.parseColor("#FFFFFF"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            sideIndexLetter.setLayoutParams(params);
            sideIndex.addView(sideIndexLetter);
        }

        listHeight = sideIndex.getHeight();

        // A new listener is set on every rebuild, replacing the previous one.
        sideIndex.setOnTouchListener(new SideIndexTouchListener());
    }

    /**
     * This method is used to scroll to a particular letter in the list.
     *
     * @param letter The letter to be scrolled to.
     */
    public void scrollToLetter(String letter) {
        if (!letter.equals("")) {
            // Only the first character counts, uppercased in the default locale. Digits never
            // match, because digit sections are keyed "#". A letter with no section leaves the
            // list where it is.
            String c = letter.substring(0, 1).toUpperCase();
            for (String section : sectionOffsets.keySet()) {
                if (section.equals(c)) {
                    int pos = sectionOffsets.get(c);
                    appList.setSelection(pos);
                    return;
                }
            }
        } else {
            // An empty term scrolls back to the top.
            appList.setSelection(0);
        }
    }

    /**
     * Loads the launchable apps off the main thread. It then groups them by first letter into
     * sectionMap, row counts and offsets for the grid adapter, and rebuilds the side index.
     */
    public static class GridLoadTask extends AsyncTask<String, Void, String> {

        Context loadContext;

        public GridLoadTask(Context loadContext) {
            this.loadContext = loadContext;
        }


        @Override
        protected String doInBackground(String... params) {

            // This runs off the main thread. allApps is read in onPostExecute, which AsyncTask
            // runs on the main thread after this returns. filterApps also reads allApps, and it
            // stays null until a first load has finished.
            allApps = LauncherUtils.getLaunchableApps(loadContext);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }


        @Override
        protected void onPreExecute() {
            // Only ranges and offsets are cleared here. sectionMap and sectionCounts must already
            // be fresh, as onActivityCreated and loadAppsFor make them; otherwise letters from an earlier load
            // stay in the grid.
            sectionRanges.clear();
            sectionOffsets.clear();

            // progressBar is null until onActivityCreated has looked it up.
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String str) {
            // This is a flat list of headers and items, used in this method only to count
            // positions for sectionRanges.
            List<Object> mylist = new ArrayList<Object>();

            Pattern pattern = Pattern.compile("[0-9]");
            String previous = null;

            ArrayList<AppInfo> previousSection = null;

            int appNum;
            int sectionStart = 0;

            for (appNum = 0; appNum < allApps.size(); appNum++) {
                AppInfo item = allApps.get(appNum);

                String section = "."; // for symbol
                // An empty name falls into the "." section. Otherwise the first character is the
                // section, so names starting with other symbols get a section of their own.
                if (!item.getName().isEmpty())
                    section = item.getName().substring(0, 1);

                // previous is stored as typed. Uppercasing it here lets the comparisons below
                // treat "a" and "A" as one section.
                if (previous != null)
                    previous = previous.toUpperCase();

                // Any single ASCII digit collapses into the "#" section.
                if (pattern.matcher(section).matches())
                    section = "#";


                if (previous != null) {
                    if (!section.toUpperCase().equals(previous)) {
                        // A range ends at the last entry added, so start and end are inclusive
                        // positions in mylist. Those positions count both SectionItem and
                        // AppItem entries. Example: an "A" header plus two apps gives ("A", 0,
                        // 2), and the next section starts at 3.
                        int sectionEnd = mylist.size() - 1;
                        Object[] indexObj = {previous.toUpperCase(), sectionStart, sectionEnd};
                        sectionRanges.add(indexObj);
                        sectionStart = sectionEnd + 1;

                    }
                }

                if (!section.toUpperCase().equals(previous)) {
                    //create a section item object
                    mylist.add(new AppListAdapter.SectionItem(section));

                    previousSection = new ArrayList<AppInfo>();
                }

                // This is never null here. On the first app previous is null, so the branch above
                // always creates a list first.
                previousSection.add(item);
                // The LinkedHashMap keeps letters in the order of their first put, and the adapter
                // and buildHeaderCollection both iterate in that order. If a letter comes back
                // after another run, it gets a new list that replaces its earlier one under the
                // same key.
                sectionMap.put(section.toUpperCase(), previousSection);
                mylist.add(new AppListAdapter.AppItem(item));

                previous = section;
            }

            // This closes the last open section. With no apps, previous stays null and no range is
            // added.
            if (previous != null) {
                Object[] indexObj = {previous.toUpperCase(), sectionStart, mylist.size() - 1};
                sectionRanges.add(indexObj);
            }

            buildHeaderCollection();

            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            // The grid width is 1080 - 108 = 972 px on a 1080 px screen.
            int viewWidth = screenWidth - (screenWidth / 10);
            appAdapter = new GridAdapter(loadContext, sectionMap, viewWidth, accentColor);

            appList.setAdapter(appAdapter);
            appAdapter.notifyDataSetChanged();

            int previousOffset = 0;
            // This is a running sum of row counts in letter order. With A at 4 rows and B at 2, A
            // maps to 0, B to 4, and the next letter to 6.
            for (String site : sectionCounts.keySet()) {
                sectionOffsets.put(site, previousOffset);
                int numItems = sectionCounts.get(site);
                previousOffset += numItems;
            }

            // This runs last, once sectionRanges is complete, because the side index is built from
            // it.
            buildSectionIndex(loadContext);
        }

        private void buildHeaderCollection() {
            for (String section : sectionMap.keySet()) {
                int numberOfItems = sectionMap.get(section).size();
                // Rows hold four apps each, plus one header row. For example, 9 apps give 3 rows +
                // 1 = 4. The offsets computed from these counts line up with the adapter's rows
                // only if it also places four apps per row.
                int numberOfRows = numberOfItems / 4;

                if (numberOfItems % 4 != 0)
                    numberOfRows++;

                sectionCounts.put(section, numberOfRows + 1); //extra row for header
            }
        }
    }

    //list type
    public static class ListLoadTask extends AsyncTask<String, Void, String> {

        Context loadContext;

        public ListLoadTask(Context loadContext) {
            this.loadContext = loadContext;
        }


        @Override
        protected String doInBackground(String... params) {

            allApps = LauncherUtils.getLaunchableApps(loadContext);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }


        @Override
        protected void onPreExecute() {
            // This task never shows the progress bar; onPostExecute only hides it.
            sectionRanges.clear();
            sectionOffsets.clear();
        }

        @Override
        protected void onPostExecute(String str) {
            // This builds one flat row list with a header before each letter run. Ranges and
            // offsets are row positions in appRows, headers included.
            List<AppListAdapter.ListItem> appRows = new ArrayList<>();

            Pattern pattern = Pattern.compile("[0-9]");
            String previous = null;

            int sectionStart = 0;

            for (AppInfo item : allApps) {
                String section = "."; // for symbol
                if (!item.getName().isEmpty())
                    section = item.getName().substring(0, 1);

                if (previous != null)
                    previous = previous.toUpperCase();

                if (pattern.matcher(section).matches())
                    section = "#";

                // Worked example: an "A" header plus three apps fill rows 0 to 3. When the first
                // "B" app arrives, the range ("A", 0, 3) is closed and sectionStart becomes 4, the
                // row the B header takes next.
                if (previous != null && !section.toUpperCase().equals(previous)) {
                    int sectionEnd = appRows.size() - 1;

                    Object[] indexObj = {previous.toUpperCase(), sectionStart, sectionEnd};

                    sectionRanges.add(indexObj);
                    sectionStart = sectionEnd + 1;
                }

                if (!section.toUpperCase().equals(previous)) {
                    appRows.add(new AppListAdapter.SectionItem(section));
                    // In the list the offset is the header's own row in appRows. The grid task
                    // instead derives offsets from summed row counts.
                    sectionOffsets.put(section.toUpperCase(), sectionStart);
                }

                appRows.add(new AppListAdapter.AppItem(item));
                previous = section;
            }

            if (previous != null) {
                Object[] indexObj = {previous.toUpperCase(), sectionStart, appRows.size() - 1};
                sectionRanges.add(indexObj);
            }

            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            // appListAdapter is the same object filterApps fills with search results. A reload here
            // puts the full list with headers back.
            appListAdapter.setItems(appRows);
            appList.setAdapter(appListAdapter);
            appListAdapter.notifyDataSetChanged();

            buildSectionIndex(loadContext);
        }
    }
}
