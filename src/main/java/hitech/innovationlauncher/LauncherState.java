/*
 * Keeps process-wide static state for the launcher: screen-width fractions used for sizing,
 * preference key names and default values, and mutable fields that listeners and tasks share, such
 * as the selected view and the popup layouts. None of it is synchronized, and everything except
 * the width fractions can be reassigned by other classes.
 */
package hitech.innovationlauncher;

import android.view.View;
import android.widget.RelativeLayout;

public class LauncherState {
    public static final int widthOver30, widthOver28, widthOver25, widthOver22,
            widthOver23, widthOver20, widthOver18, widthOver16, widthOver14,
            widthOver12, widthOver10;

    static {
        // Runs once, when the class is first initialized, so the fractions reflect
        // Launcher.screenWidth at that moment and do not follow later changes; if the width is
        // still 0 then, every fraction is 0. Integer division truncates: with a width of 1080,
        // widthOver30 is 36 and widthOver28 is 38.
        widthOver30 = Launcher.screenWidth / 30;
        widthOver28 = Launcher.screenWidth / 28;
        widthOver25 = Launcher.screenWidth / 25;
        widthOver22 = Launcher.screenWidth / 22;
        widthOver23 = Launcher.screenWidth / 23;
        widthOver20 = Launcher.screenWidth / 20;
        widthOver18 = Launcher.screenWidth / 18;
        widthOver16 = Launcher.screenWidth / 16;
        widthOver14 = Launcher.screenWidth / 14;
        widthOver12 = Launcher.screenWidth / 12;
        widthOver10 = Launcher.screenWidth / 10;
    }

    /**
     * Names ending in Key are preference keys; PlaybackProgressTask and SongSelectListener use
     * several of them with Launcher.preferences.
     */
    public static String savedDateKey = "Saved_Date";
    public static String savedDateKey1 = "SAVED_DATE1";

    public static String quotesNoKey = "QUOTES_NO";
    public static String apiKey = "YOUR_WEATHER_API_KEY";
    public static String selectedWallpaperKey = "SELECTED_WALLPAPER";
    public static String defaultCity = "New York";
    public static String defaultCondition = "Clear";
    public static String defaultTempUnit = "C";
    public static int defaultTemp = 22;
    public static int defaultMinTemp = 17;
    public static int defaultMaxTemp = 27;
    public static int dayCount = 7;
    public static int pageCount = 5;
    public static int listLimit = 10;
    public static String defaultDateTime = "01-01-2019 10:10:40 AM";
    public static String tempCityKey = "TEMP_CITY";
    public static String tempConditionKey = "TEMP_CONDITION";
    public static String tempUnitKey = "TEMP_UNIT";
    public static String tempCurrentKey = "TEMP_CURRENT";
    public static String tempMinKey = "TEMP_MIN";
    public static String tempMaxKey = "TEMP_MAX";
    public static String tempLastRefreshTimeKey = "TEMP_LAST_REFRESH_TIME";
    public static String tempLastNetworkCallTimeKey = "TEMP_LAST_NETW_CALL_TIME";
    public static String isWeatherChangedKey = "IS_WEATHER_CHANGED";
    public static String weatherDegreeKey = "WEATHER_DEGREE";
    public static String isSongCompletedKey = "IS_PLAY_SONG_COMPLETED";
    public static String tempSongNameKey = "TEMP_SONG_NAME";
    public static String tempArtistNameKey = "TEMP_ARTIST_NAME";
    public static String seekTimerKey = "SEEK_TIMER";
    public static String songIndexKey = "SONG_INDEX";
    public static String isShuffleOnKey = "IS_SHUFFLE_ON";
    public static String isRepeatOnKey = "IS_REPEAT_ON";
    public static String isSeekBarTouchedKey = "IS_SEEK_BAR_TOUCHED";
    public static String firstRoundKey = "FIRST_ROUND";
    public static String homeResetKey = "HOME_RESET";
    public static boolean isNotified = false;
    static boolean isPackageReceiverRegistered = false;
    public static boolean hasPendingUpdate = false;
    /**
     * Written by AppItemClickListener on every tap or long press of an app view.
     */
    public static View selectedView;
    /**
     * AppItemClickListener casts popupLayout's first child to RelativeLayout, so that child must
     * be one.
     */
    public static RelativeLayout popupLayout, overlayLayout, secondaryLayout;
    static boolean isPlayerReady = false;
}
