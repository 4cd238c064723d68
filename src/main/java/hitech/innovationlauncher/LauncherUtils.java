/*
 * Static helpers that back the launcher screen. They build the sorted list of launchable apps
 * minus hidden ones, open tile targets written as '|'-separated package names or activity##package
 * entries, and fill tile views with icons. They also drive the music widget over the shared
 * Launcher media player and text views, read device state (battery, storage, radios, display), and
 * pace interstitial ads and a rating prompt through counters in SharedPreferences. Many methods
 * read or write static fields on Launcher and LauncherState, so those fields must be set up before
 * the related helpers run. Music follows one path: AudioLoader fills Launcher.playlist,
 * prepareTrack, playTrack and updateNowPlaying index into it, and postProgressUpdate schedules
 * progress polling.
 */
package hitech.innovationlauncher;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.icons.SpinnerIcon;
import hitech.innovationlauncher.views.CircleBitmapDrawable;
import hitech.innovationlauncher.views.Song;
import hitech.innovationlauncher.views.SongListAdapter;
import hitech.innovationlauncher.settings.AppNotFoundViewBuilder;
import hitech.innovationlauncher.settings.RatingViewBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/*
    Static helpers used by the launcher.
 */

public class LauncherUtils {

    /**
     * Single progress task created once in the static initializer; postProgressUpdate posts this
     * same instance each time.
     */
    static Runnable progressRunnable;
    static {
        progressRunnable = new PlaybackProgressTask();
    }

    /**
     * Comparator that orders the result of getLaunchableApps; one instance is reused for every
     * sort.
     */
    private final static Comparator<AppInfo> appComparator = new AppNameComparator();

    /**
     * Queries every activity in the MAIN/LAUNCHER category, wraps each in an AppInfo with icon and
     * label loaded, drops those listed in the hidden-apps table and sorts the rest. Matching is
     * per activity, so a package with two launcher activities yields two entries.
     */
    public static ArrayList<AppInfo> getLaunchableApps(Context context) {
        // The hidden list is read through a database opened on Launcher.mainActivity rather than
        // the given context, so that activity must already exist; the database is closed before
        // the scan starts.
        LauncherDatabase hiddenAppsDatabase = new LauncherDatabase(Launcher.mainActivity);
        hiddenAppsDatabase.open();
        ArrayList<String> hiddenApps = hiddenAppsDatabase.getHiddenApps();
        hiddenAppsDatabase.close();
        final PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(mainIntent, 0);
        ArrayList<AppInfo> launchableApps = new ArrayList<>();
        boolean isHiddenPackage = false;
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            // A package removed between the query and getApplicationInfo throws
            // NameNotFoundException and is silently left out.
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo appInfo = new AppInfo(context, applicationInfo, resolveInfo);
                appInfo.loadIcon();
                appInfo.loadLabel();
                if (appInfo.getLabel().isEmpty() || appInfo.getLabel().equals("")) {
                    appInfo.setSortName("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");  // sort unnamed apps last
                } else { appInfo.setSortName(appInfo.getLabel()); }  // title
                // Each hidden entry has the form activityName##packageName, e.g.
                // "com.example.Main##com.example"; an app is dropped only when both parts match.
                if (hiddenApps.size() > 0) {
                    for (int iter = 0; iter < hiddenApps.size(); iter++) {
                        if (hiddenApps.get(iter).equals(appInfo.getActivityName() + "##" + appInfo.getPackageName())) {
                            isHiddenPackage = true;
                        }
                    }
                    // isHiddenPackage is shared across loop iterations, so it is reset after a
                    // hidden app is skipped; without the reset every later app would be dropped
                    // too.
                    if (!isHiddenPackage) { launchableApps.add(appInfo); } else { isHiddenPackage = false; }
                } else { launchableApps.add(appInfo); }
            } catch (PackageManager.NameNotFoundException e) {}
        }
        Collections.sort(launchableApps, appComparator);
        return launchableApps;
    }

    // Returns true if Wi-Fi is enabled
    public static boolean isWifiEnabled(Context context) {
        // Only WIFI_STATE_ENABLED counts; the enabling, disabling, disabled and unknown states all
        // return false, as does any exception such as a missing service.
        try {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState()) {
                return true;
            } else return false;
        } catch (Exception ex) { return false; }
    }

    // Returns a random number between 0 and the given 'below'
    public static int randomBelow(int below) { return new Random().nextInt(below); }

    /**
     * nextInt(6) yields 0 to 5, so the result lies in animLevel+3 to animLevel+8; e.g. 10 gives 13
     * to 18.
     */
    public static int randomOffsetUp(int animLevel) {
        return animLevel + 3 + new Random().nextInt(6);
    }

    /**
     * Result lies in animLevel-7 to animLevel-2; e.g. 10 gives 3 to 8. Both offset helpers create
     * a new Random on each call.
     */
    public static int randomOffsetDown(int animLevel) {
        return animLevel - 2 - new Random().nextInt(6);
    }

    /**
     * Loads the song at songPosition into Launcher.mediaPlayer and leaves it paused at the start
     * with the button labelled play, so the track is ready but silent. The labels and stored
     * preferences are updated to the same song. songPosition must be a valid index; ArrayList.get
     * throws IndexOutOfBoundsException, which the catch does not cover.
     */
    static void prepareTrack(int songPosition, ArrayList<Song> playlist) {
        if (playlist == null) { return; }
        try {
            String musicPath = playlist.get(songPosition).getPath();
            // A song with no file path falls back to the first song, and songPosition is reset so
            // the labels below match it.
            if (musicPath == null) {
                Launcher.playbackPosition = (int) Launcher.playbackPosition;
                musicPath = playlist.get(0).getPath();
                songPosition = 0;
            }
            // reset() is needed before setDataSource on a player that already held a track;
            // prepare() is synchronous and throws IOException for an unreadable file.
            Launcher.mediaPlayer.reset();
            Launcher.mediaPlayer.setDataSource(musicPath);
            Launcher.mediaPlayer.prepare();
            // start, seekTo(0) and pause leave the player prepared and paused at position zero.
            Launcher.mediaPlayer.start();
            Launcher.mediaPlayer.seekTo(0);
            Launcher.mediaPlayer.pause();
            // An artwork failure here only swaps in the default cover, so the text updates below
            // still run.
            try { loadAlbumArt(Launcher.playlist.get(songPosition).getId()); }
            catch (Exception albumException) { Launcher.coverImage.setImageResource(R.drawable.music_node1); }
            Launcher.playText.setText(Launcher.appContext.getResources().getString(R.string.play));
            Launcher.songTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.songTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.songArtistText.setText(playlist.get(songPosition).getArtist());
            Launcher.popupTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.popupTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.popupArtistText.setText(playlist.get(songPosition).getArtist());
            // These keys persist the current song so it can be restored later; each write uses its
            // own editor, and apply() saves asynchronously.
            Launcher.preferences.edit().putString(LauncherState.tempSongNameKey, playlist.get(songPosition).getTitle()).apply();
            Launcher.preferences.edit().putString(LauncherState.tempArtistNameKey, playlist.get(songPosition).getArtist()).apply();
            Launcher.preferences.edit().putInt(LauncherState.songIndexKey, songPosition).apply();
            Launcher.preferences.edit().putBoolean(LauncherState.isSongCompletedKey, true).apply();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) { e.printStackTrace(); }
    }

    /**
     * Same loading path as prepareTrack, but playback resumes at Launcher.playbackPosition and the
     * button reads pause. A song with no path restarts from the first song at position 0.
     */
    public static void playTrack(int songPosition, ArrayList<Song> playlist) {
        if (playlist == null) { return; }
        try {
            String songPath = playlist.get(songPosition).getPath();
            if (songPath == null) {
                Launcher.playbackPosition = 0;
                songPath = playlist.get(0).getPath();
                songPosition = 0;
            }
            Launcher.mediaPlayer.reset();
            Launcher.mediaPlayer.setDataSource(songPath);
            Launcher.mediaPlayer.prepare();
            Launcher.mediaPlayer.start();
            // Seeking after start resumes where playback stopped; playbackPosition is a long, cast
            // to the int milliseconds MediaPlayer takes.
            Launcher.mediaPlayer.seekTo((int) Launcher.playbackPosition);
            Launcher.playText.setText(Launcher.appContext.getResources().getString(R.string.pause));
            loadAlbumArt(Launcher.playlist.get(songPosition).getId());
            Launcher.songTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.songTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.popupTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.popupTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.songArtistText.setText(playlist.get(songPosition).getArtist());
            Launcher.popupArtistText.setText(playlist.get(songPosition).getArtist());
            Launcher.preferences.edit().putString(LauncherState.tempSongNameKey, playlist.get(songPosition).getTitle()).apply();
            Launcher.preferences.edit().putString(LauncherState.tempArtistNameKey, playlist.get(songPosition).getArtist()).apply();
            Launcher.preferences.edit().putInt(LauncherState.songIndexKey, songPosition).apply();
            Launcher.preferences.edit().putBoolean(LauncherState.isSongCompletedKey, true).apply();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) { e.printStackTrace(); }
    }

    /**
     * Refreshes the now-playing labels, the stored title and artist, and the cover art, and sets
     * the play/pause label from the player's actual state. It then resets the progress bar to 0 of
     * 100 and schedules progress polling. The player itself is not touched.
     */
    private static void updateNowPlaying(int songPosition, ArrayList<Song> playlist) {
        if (playlist == null) { return; }
        try {
            Launcher.songTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.songArtistText.setText(playlist.get(songPosition).getArtist());
            Launcher.popupTitleText.setText(playlist.get(songPosition).getTitle());
            Launcher.popupArtistText.setText(playlist.get(songPosition).getArtist());
            Launcher.preferences.edit().putString(LauncherState.tempSongNameKey, playlist.get(songPosition).getTitle()).apply();
            Launcher.preferences.edit().putString(LauncherState.tempArtistNameKey, playlist.get(songPosition).getArtist()).apply();
            loadAlbumArt(Launcher.playlist.get(songPosition).getId());
            // The label shows pause while the player is running, and play otherwise or when no
            // player exists yet.
            if (!(Launcher.mediaPlayer == null) && Launcher.mediaPlayer.isPlaying()) { Launcher.playText.setText(Launcher.appContext.getResources().getString(R.string.pause));
            } else { Launcher.playText.setText(Launcher.appContext.getResources().getString(R.string.play)); }
            Launcher.progressSeekBar.setProgress(0);
            // Progress is kept as a percentage, the scale used by getProgressPercent and
            // positionFromPercent.
            Launcher.progressSeekBar.setMax(100);
            postProgressUpdate();
        } catch (IllegalArgumentException ex) { ex.printStackTrace(); }
    }

    private static void loadAlbumArt(long albumId) {
        try {
            final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
            final Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId);
            final InputStream inputStream = Launcher.appContext.getContentResolver().openInputStream(albumArtUri);
            final Bitmap artBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for data it cannot decode, which also falls back to the
            // default image.
            if (artBitmap != null) {
                Launcher.coverDrawable = new CircleBitmapDrawable(artBitmap);
                Launcher.coverImage.setImageDrawable(Launcher.coverDrawable);
            } else { Launcher.coverImage.setImageResource(R.drawable.music_node1); }
        } catch (FileNotFoundException exception) { Launcher.coverImage.setImageResource(R.drawable.music_node1);
        } catch (Exception ex) { Launcher.coverImage.setImageResource(R.drawable.music_node1); }
    }

    /**
     * Two-digit day of the month in the default locale, e.g. "05" on the fifth.
     */
    public static String getDayOfMonth() {
        final Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat simplified = new SimpleDateFormat("dd", Locale.getDefault());
        return simplified.format(date.getTime());
    }

    /**
     * Same day number, but formatted with Locale.ENGLISH so the digits are ASCII 0-9 whatever the
     * device language.
     */
    public static String getDayOfMonthEnglish() {
        final Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simplified = new SimpleDateFormat("dd", Locale.ENGLISH);
        return simplified.format(date.getTime());
    }

    /**
     * Abbreviated weekday name pad days from today in the default locale: 0 is today, 1 tomorrow,
     * -1 yesterday. Calendar.add rolls across month and year ends.
     */
    public static String getShortWeekday(int pad) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, pad);
        String dayNameInShort = new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
        return dayNameInShort;
    }

    /**
     * Full weekday name, always in English, e.g. "Monday".
     */
    public static String getFullWeekday() {
        final Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat simplified = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        final String strDay = simplified.format(date.getTime());
        return strDay;
    }

    /**
     * Abbreviated name of the current month in the default locale, e.g. "Jan" in English.
     */
    public static String getShortMonth() {
        final Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat simplified = new SimpleDateFormat("MMM", Locale.getDefault());
        final String strDay = simplified.format(date.getTime());
        return strDay;
    }

    /**
     * Four-digit current year in the default locale.
     */
    public static String getYear() {
        final Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat simplified = new SimpleDateFormat("yyyy", Locale.getDefault());
        final String strDay = simplified.format(date.getTime());
        return strDay;
    }

    /**
     * Free bytes on external storage: available blocks times block size, e.g. 1,000,000 blocks of
     * 4096 bytes give 4,096,000,000. Returns 0 when the storage is not mounted.
     */
    public static long getAvailableStorageBytes() {
        long bytesAvailable = 0L;
        if (isExternalStorageMounted()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // Both operands are already long, so large volumes do not overflow int arithmetic.
                bytesAvailable = (availableBlocks * blockSize);
            } catch (IllegalArgumentException e) { bytesAvailable = 3L; }
        }
        return bytesAvailable;
    }

    /**
     * Total capacity of external storage as block count times block size, or 0 when not mounted.
     * The local named availableBlocks holds getBlockCount, the total number of blocks.
     */
    public static long getTotalStorageBytes() {
        long totalStorage = 0L;
        if (isExternalStorageMounted()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getBlockCount();
                totalStorage = (availableBlocks * blockSize);
            } catch (IllegalArgumentException crashers) { totalStorage = 3L; }
        }
        return totalStorage;
    }

    /**
     * True whenever the system reports an active network; that network's connected state is not
     * examined.
     */
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * A non-zero setting value means airplane mode is on; an absent value takes the default 0 and
     * gives false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * A null default adapter means the device has no Bluetooth hardware, which is reported as
     * disabled.
     */
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) { return false; }
        if (bluetoothAdapter.isEnabled()) { return true; }
        return false;
    }

    // Check if given package is installed on device
    private static boolean isPackageInstalled(String targetPackage, Context context) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, the
        // only path that returns false.
        PackageManager packageManager = context.getPackageManager();
        try { packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA); } catch (PackageManager.NameNotFoundException e) {
            return false; }
        return true;
    }

    /**
     * Starts an app in one of two modes and returns whether the launch went through.
     * OPEN_FOR_PACKAGE uses the package's launcher intent and ignores targetActivityName;
     * OPEN_FOR_ACTIVITY starts the explicit package/activity component. Any other mode, or a
     * package without a launcher intent, returns false.
     */
    public static boolean launchTarget(Context context, PackageManager manager, String targetActivityName, String targetPackage, String launchMode) {
        if ("OPEN_FOR_PACKAGE".equals(launchMode)) {
            final Intent launchIntent = manager.getLaunchIntentForPackage(targetPackage);
            if (launchIntent != null) {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context and
                    // starts the app in its own task.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    manager.getApplicationInfo(targetPackage, 0);
                    // A successful package launch sets this shared LauncherState flag.
                    LauncherState.isPlayerReady = true;
                    return true;
                } catch (ActivityNotFoundException err) {
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                    return false;
                } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); return false; }
            }
        } else if ("OPEN_FOR_ACTIVITY".equals(launchMode)) {
            Intent appIntent = new Intent();
            appIntent.setComponent(new ComponentName(targetPackage, targetActivityName));
            // The explicit-component launch carries no NEW_TASK flag, so it needs an activity
            // context; any exception counts as a failed launch.
            try { context.startActivity(appIntent); return true; } catch (Exception e) { e.printStackTrace();
                return false; }
        }
        return false;
    }

    /**
     * Returns the package of the first installed entry in a '|'-separated target, checking
     * activity##package entries by their package part. E.g. "a.Main##com.a|com.b" returns "com.a"
     * when com.a is installed. For an entry without "##" the whole target string is checked, and
     * the loop stops if it is not installed. When nothing matched, the fixed string
     * "com.android.setting" is returned.
     */
    public static String firstAvailablePackage(Context context, String target) {
        String[] activitySplit = target.split("\\|");
        for (int i = 0; i < activitySplit.length; i++) {
            if (activitySplit[i] != null && activitySplit[i].contains("##")) {
                // An entry needs text after "##"; otherwise the split has one part and
                // entryParts[1] throws ArrayIndexOutOfBoundsException.
                String[] entryParts = activitySplit[i].split("##");
                if (isPackageInstalled(entryParts[1], context)) {
                    String targetPackage = entryParts[1];
                    if (targetPackage == null) {
                        targetPackage = "com.android.setting";
                    }
                    return targetPackage;
                }
            } else if (isPackageInstalled(target, context)) {
                return target;
            } else { break; }
        }
        String targetPackage = "com.android.setting";
        return targetPackage;
    }

    /**
     * True when the explicit component pName/toFind resolves to an activity; resolveActivity
     * returns null otherwise.
     */
    private static boolean hasActivity(Context context, String toFind, String pName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pName, toFind));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) { return false; } else { return true; }
    }

    /**
     * Battery charge as a percentage, read from the sticky ACTION_BATTERY_CHANGED broadcast.
     * Calling registerReceiver with a null receiver only returns that last broadcast and registers
     * nothing. E.g. level 45 of scale 100 gives 45.0, and level 3 of scale 4 gives 75.0. A null
     * context or missing extras give 50.0.
     */
    public static float getBatteryLevel(Context context) {
        if (context == null) { return 50.0f; }
        float batteryLevel;
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent == null ? -1 : batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent == null ? -1 : batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            batteryLevel = 50.0f;  // Error checking falls back to default battery value (50%)
        } else { batteryLevel = ((float) level / (float) scale) * 100.0f; }
        return batteryLevel;
    }

    /**
     * Reads the same sticky battery broadcast. It counts as charging when the status is CHARGING
     * or the plug is USB or AC, so a full battery still on USB or AC returns true, while wireless
     * charging counts only through the status. Without a broadcast both values are 0 and the
     * result is false.
     */
    public static boolean isCharging(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        int chargePlug = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        return isCharging || usbCharge || acCharge;
    }

    /**
     * Integer arithmetic truncates toward zero: 21 gives 189/5 = 37, then 69 (exact 69.8); -1
     * gives -9/5 = -1, then 31.
     */
    public static int celsiusToFahrenheit(int degreesCelsius) { return degreesCelsius * 9 / 5 + 32; }

    /**
     * Puts an app on the tile the user selected. It refills the tile view, rewrites that tile's
     * database row and reloads Launcher.appList from the database. The selected view must carry an
     * Integer TILE_NUM tag. LauncherState.selectedView is cleared in every case, so each
     * assignment needs a fresh selection.
     */
    public static void assignTile(Context context, String packageName, String name) {
        if (LauncherState.selectedView != null) {
            final int tileNumber = (int) LauncherState.selectedView.getTag(R.string.TILE_NUM);
            fillTile(context, (RelativeLayout) LauncherState.selectedView, name, packageName, tileNumber);
            final LauncherDatabase appsDatabase = new LauncherDatabase(context);
            appsDatabase.open();
            appsDatabase.updateSavedApp(tileNumber, name, packageName);  //write app to respective tile
            // Reloading right after the update keeps the in-memory list in step with what was just
            // written.
            Launcher.appList = appsDatabase.getSavedApps();   //first refresh appList
            appsDatabase.close();
        }
        LauncherState.selectedView = null;
    }

    /**
     * Expects child 0 to be a RelativeLayout whose first child is the icon ImageView, and child 1
     * the title TextView. Besides drawing, it rewrites the name, package and tile-number tags so
     * they describe the new app.
     */
    private static void fillTile(Context context, RelativeLayout targetLayout, String title, String packageName, int tileNumber) {
        if (targetLayout != null) {
            final ImageView icon = (ImageView) ((RelativeLayout) targetLayout.getChildAt(0)).getChildAt(0);
            LauncherUtils.loadTileIcon(context, icon, packageName);
            final TextView titleView = (TextView) targetLayout.getChildAt(1);
            titleView.setText(title);
            targetLayout.setTag(R.string.APP_NAME, title);
            targetLayout.setTag(R.string.APP_PACKAGE_NAME, packageName);
            targetLayout.setTag(R.string.TILE_NUM, tileNumber);
        }
    }

    /**
     * A null label or package, or a tileNumber of -1, leaves that tag untouched, so callers can
     * update only some of the three.
     */
    public static void setTileTags(RelativeLayout tileLayout, String appLabel, String packageName, int tileNumber) {
        if (appLabel != null) { tileLayout.setTag(R.string.APP_NAME, appLabel); }
        if (packageName != null) { tileLayout.setTag(R.string.APP_PACKAGE_NAME, packageName); }
        if (-1 != tileNumber) { tileLayout.setTag(R.string.TILE_NUM, tileNumber); }
    }

    /**
     * Picks the icon for a tile whose package string may list several '|'-separated alternatives.
     * The first alternative with an entry in Launcher.packageCategories is drawn by its category
     * name. If none has one, the first alternative alone decides: setIconForActivity for an
     * activity##package entry, setIconByName otherwise. E.g. "com.a|com.b", where only com.b maps
     * to a category, uses that category's icon.
     */
    public static void loadTileIcon(Context context, ImageView targetView, String packageName) {
        String[] allPackages = packageName.split("\\|");
        String namedPackage = "";
        for (int i = 0; i < allPackages.length; i++) {
            if (Launcher.packageCategories.get(allPackages[i]) != null) {
                final String category = Launcher.packageCategories.get(allPackages[i]);
                namedPackage = category;
                setIconByName(context, targetView, namedPackage);
                break;
            }
        }
        if (namedPackage.isEmpty()) {
            if (allPackages[0].contains("##")) {
                setIconForActivity(context, targetView, allPackages[0]);
            } else { setIconByName(context, targetView, allPackages[0]); }
        }
    }

    private static void setIconForActivity(Context context, ImageView targetView, String packageName) {
        String[] activitySplit = packageName.split("##");
        String packageMaterial = activitySplit[1];
        String packageNameRef = Launcher.packageCategories.get(activitySplit[1]) != null ? Launcher.packageCategories.get(activitySplit[1]) : packageMaterial;
        String materialResource = "@drawable/" + packageNameRef.toLowerCase().replace(".", "_");
        // getIdentifier with a full "@drawable/name" string and null type returns 0 when no such
        // resource is bundled.
        int resId = context.getResources().getIdentifier(materialResource, null, context.getPackageName());
        if (resId == 0) {
            Intent appIntent = new Intent();
            appIntent.setComponent(new ComponentName(activitySplit[1], activitySplit[0]));  //the order of args is (packageName, simpleclassName)
            ResolveInfo info = context.getPackageManager().resolveActivity(appIntent, 0);
            if (info != null) {
                Drawable drawable = info.loadIcon(context.getPackageManager());
                if (drawable != null) { targetView.setImageDrawable(drawable);
                } else { targetView.setImageResource(R.drawable.arrow_back); }
            } else { targetView.setImageResource(R.drawable.arrow_back); } // Could not find icon
        } else { targetView.setImageResource(resId); }
    }

    /**
     * The in-memory Launcher.themeColor wins; otherwise the stored THEME_COLOR is read, defaulting
     * to "00FF00". Values are six hex digits without '#', the form the background and gradient
     * helpers prefix.
     */
    public static String getThemeColor(Context context) {
        return Launcher.themeColor == null ? getPreferences(context).getString("THEME_COLOR", "00FF00")
                : Launcher.themeColor;
    }

    /**
     * Prefers Launcher.preferences; until that is set, it opens the private preferences file whose
     * name matches this package, so callers always get usable preferences.
     */
    public static SharedPreferences getPreferences(Context context) {
        return Launcher.preferences == null ? context.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE)
                : Launcher.preferences;
    }

    /**
     * The launcher's own versionCode, looked up by its package name; 0 if the lookup fails.
     */
    static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("hitech.innovationlauncher", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}
        return versionCode;
    }

    private static void setIconByName(Context context, ImageView targetView, String packageName) {
        String resourceName = packageName.toLowerCase().replace(".", "_");
        String materialResource = "@drawable/" + resourceName;
        int resId = context.getResources().getIdentifier(materialResource, null, context.getPackageName());
        if (resId != 0) {
            targetView.setImageResource(resId);
        } else {
            // no bundled drawable, fall back to the installed app's icon
            try {
                final Drawable appIcon = context.getPackageManager().getApplicationIcon(packageName);
                targetView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                targetView.setImageResource(R.drawable.arrow_back_white);
                nameNotFoundException.printStackTrace();
            }
        }
    }

    // Returns the height of the status bar
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimen by name; if the identifier is not found, 0
        // is returned.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) { result = context.getResources().getDimensionPixelSize(resourceId); }
        return result;
    }

    /**
     * Usable display size, which leaves out areas taken by system decorations such as the
     * navigation bar.
     */
    private static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Full physical display size. API 17+ has getRealSize, and API 15-16 reach the raw getters
     * through reflection. On a reflection failure, or on older versions, the point stays 0,0.
     */
    private static Point getRealDisplaySize(Context context) {
        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // hidden raw size getters on older versions
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    // Returns the size of the navigation bar, or an empty point if there is none
    public static Point getNavigationBarSize(Context context) {
        // The gap between real and usable size is the bar. Usable 1080x1920 against real 1080x2040
        // returns (1080, 120) for a bottom bar; usable 1920x1080 against real 2040x1080 returns
        // (120, 1080) for a side bar. A real size of 0,0 also yields the empty point.
        Point appSize = getDisplaySize(context);
        Point realSize = getRealDisplaySize(context);
        // Width is tested first, so a side bar is reported before any height difference.
        if (appSize.x < realSize.x) {
            return new Point(realSize.x - appSize.x, appSize.y);
        }
        if (appSize.y < realSize.y) {
            return new Point(appSize.x, realSize.y - appSize.y);
        }
        return new Point();
    }

    public static void showSnackbar(View targetView, String message, int length, String backgroundHex) {
        // Shows a snackbar with white action text; length takes one of Snackbar's LENGTH
        // constants.
        Snackbar snackbar = Snackbar.make(targetView, message, length);
        snackbar.setActionTextColor(Color.WHITE);
        // backgroundHex is six hex colour digits without '#'. The fixed prefix 0xBF (191/255) makes the
        // background about 75 % opaque, e.g. "000000" becomes "#BF000000". Color.parseColor throws
        // IllegalArgumentException on any other form.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + backgroundHex));
        // The dismiss action's listener receives the snackbar itself so it can close it.
        snackbar.setAction(Launcher.appContext.getResources().getString(R.string.dismiss), new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /**
     * Creates the shared interstitial and attaches AdClosedListener; loading and showing are
     * separate steps in loadInterstitialAd and showInterstitialAd.
     */
    static void initAds(Context context) {
        Launcher.interstitialAd = new InterstitialAd(context);
        Launcher.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        Launcher.interstitialAd.setAdListener(new AdClosedListener());
    }

    static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd starts an asynchronous load; the ad can be shown only after that load completes.
        Launcher.interstitialAd.loadAd(adRequest);
    }

    /**
     * Paces interstitials with a counter in ADS_COUNT_VALUE_KEY, but only while SHOW_ADDS is true.
     * Below 5 each call just adds one; at 5 or more an ad is requested and, if one is already
     * loaded, shown, which resets the counter to 1. From 1, four calls raise it to 5 and the fifth
     * shows, so ads appear at most once per five calls. The default of 5 makes the first call with
     * no stored count try to show. While no ad is loaded the counter stays at 5, so every call
     * tries again.
     */
    static void showAdsIfDue(Context context) {
        if (Launcher.preferences.getBoolean("SHOW_ADDS", false)) {
            int adsCountValue = Launcher.preferences.getInt("ADS_COUNT_VALUE_KEY", 5);
            if (adsCountValue >= 5) {
                if (Launcher.interstitialAd == null) { // If not initialized into memory yet
                    initAds(context);
                }
                loadInterstitialAd();
                showInterstitialAd();
            } else {
                adsCountValue++;
                Launcher.preferences.edit().putInt("ADS_COUNT_VALUE_KEY", adsCountValue).apply();
            }
        }
    }

    // Launches the first installed package among the targets; returns true if one was launched
    private static boolean openFirstMatch(Context context, String target, boolean singleEntry) {
        // With singleEntry false, the target is split on '|' and each entry goes through this
        // method again, stopping at the first launch.
        if (singleEntry) {
            // An entry is "activity##package" or a plain package name; its package is launched.
            String[] activityItems = target.split("##");
            String packageName = activityItems[activityItems.length - 1];
            // An entry with more than one "##" splits into over two parts and is rejected. Once
            // the package is installed, true is returned after the launch attempt, whatever
            // launchTarget reports.
            if (activityItems.length <= 2 && isPackageInstalled(packageName, context)) {
                launchTarget(context, context.getPackageManager(), null, packageName, "OPEN_FOR_PACKAGE");
                return true;
            }
        } else {
            String[] allPackages = target.split("\\|");
            for (int i = 0; i < allPackages.length; i++) {
                boolean launched = openFirstMatch(context, allPackages[i], true);
                if (launched) { return launched; }
            }
        }
        return false;
    }

    /**
     * Accepts only entries with exactly one "##" whose activity resolves; e.g. "com.a.Main##com.a"
     * launches component com.a/com.a.Main. A plain package name splits into one part and returns
     * false.
     */
    private static boolean openActivityTarget(Context context, String target) {
        String[] entryParts = target.split("##");
        if (entryParts.length == 2 && hasActivity(context, entryParts[0], entryParts[1])) {
            launchTarget(context, context.getPackageManager(), entryParts[0], entryParts[1], "OPEN_FOR_ACTIVITY");
            return true;
        }
        return false;
    }

    // Opens a target of '|'-separated packages or activity##package entries, or shows a panel if nothing could be opened
    public static void openTarget(Context context, String target) {
        // For a single entry with "##" the order is its exact activity, then its package, then the
        // panel; a single plain package goes to openApp. Several entries are first tried one by
        // one as exact activities, then as the first installed package among them all, then the
        // panel. E.g. "com.a.Main##com.a|com.b" with no com.a.Main activity launches com.a if
        // installed, else com.b.
        String[] activitySplit = target.split("\\|");
        if (activitySplit.length == 1) {
            if (activitySplit[0].contains("##")) {
                boolean opened = openActivityTarget(context, activitySplit[0]);
                if (!opened) { opened = openFirstMatch(context, activitySplit[0], true); if (!opened) { showInPanel(context, target); } }
            } else openApp(context, activitySplit[0]);
        } else if (activitySplit.length > 1) {
            boolean opened = false;
            for (int i = 0; i < activitySplit.length; i++) { opened = openActivityTarget(context, activitySplit[i]); if (opened) { break; } }
            if (!opened) {opened = openFirstMatch(context, target, false); if (!opened) { showInPanel(context, target); } }
        }
    }

    /**
     * When the target holds several '|'-separated packages, the first installed one is launched.
     * If none is installed, the unsplit string is passed on; it has no launch intent, so the
     * app-not-found panel is shown with it.
     */
    private static void openApp(Context context, String target) {
        String[] activitySplit = target.split("\\|");
        if (activitySplit.length > 1) {
            for (int i = 0; i < activitySplit.length; i++) {
                if (isPackageInstalled(activitySplit[i], context)) { target = activitySplit[i]; break; }
            }
        }
        final boolean opened = launchTarget(context, context.getPackageManager(), null, target, "OPEN_FOR_PACKAGE");
        if (!opened) { showInPanel(context, target);
        }
    }

    /**
     * Opens the system App info screen for packageName through a package: URI. If no activity
     * handles that, it opens the list of installed applications, and an ActivityNotFoundException
     * from that second call reaches the caller.
     */
    public static void openAppSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Turns milliseconds into h:m:ss; the hour part is left out when zero and only seconds are
     * zero-padded. E.g. 3725000 gives h=1, m=2, s=5 and "1:2:05"; 65000 gives "1:05".
     */
    public static String formatDuration(long duration) {
        long h = duration / 3600000;
        long m = (duration - h * 3600000) / 60000;
        long s = (duration - h * 3600000 - m * 60000) / 1000;
        return (h > 0 ? h + ":" : "") + m + ":" + (s > 9 ? "" + s : "0" + s);
    }

    /**
     * Divides by the power of 1024 given by the base-1024 logarithm and keeps at most one decimal.
     * E.g. 1536 gives a ratio of 1.06, group 1 and "1.5 KB"; 1048576 gives "1 MB". Zero or
     * negative sizes return "0" before log10 is reached.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void pausePlayback(Context context) {
        // The current position is stored under seekTimerKey before pausing so playback can resume
        // there; the cover animation is stopped afterwards.
        Launcher.preferences.edit().putInt(LauncherState.seekTimerKey, (int) Launcher.playbackPosition).apply();
        Launcher.mediaPlayer.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // if our Android version is Marshmallow or higher
            androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        }
        Launcher.coverImage.clearAnimation();
    }

    /**
     * Schedules the shared progress task 100 ms from now on Launcher.progressHandler; nothing is
     * posted until a media player exists.
     */
    static void postProgressUpdate() {
        if (Launcher.mediaPlayer != null) {
            Launcher.progressHandler.postDelayed(progressRunnable, 100);
        }
    }

    /**
     * Maps a 0-100 seek-bar percentage to a position in whole seconds, returned in milliseconds.
     * The duration is first cut to whole seconds and the product truncated: 50 % of 187500 ms is
     * 0.5 x 187 = 93.5, cast to 93, giving 93000.
     */
    static int positionFromPercent(int percent) {
        return (int) ((percent / 100.0) * (Launcher.mediaPlayer.getDuration() / 1000)) * 1000;
    }

    /**
     * Works on whole seconds: 90500 ms of a 180000 ms track is 90 of 180 seconds, or 50 %.
     * intValue truncates fractions toward zero.
     */
    public static int getProgressPercent(long timeMillis) {
        final int totalMillis = Launcher.mediaPlayer.getDuration();
        final int currentSeconds = (int) (timeMillis / 1000);
        final int totalSeconds = (int) (totalMillis / 1000);
        final double progressPercent = (((double) currentSeconds) / ((double) totalSeconds)) * 100;
        return progressPercent != 0 ? Double.valueOf(progressPercent).intValue() : 0;
    }

    public static void setTranslucentNavigation(Activity context) {
        // On API 21+ content lays out behind the status and navigation bars, and the navigation
        // bar is painted black. A custom bar colour applies only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent flags are not, hence the
        // clear before the add.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.getAttributes().systemUiVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // drop "legacy" translucency
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public static void openAlarms(Context context) {
        // API 19+ shows the alarm list through ACTION_SHOW_ALARMS, which older versions lack, so
        // those get the set-alarm screen. Each intent starts only if an activity resolves it, so a
        // device without a clock app does nothing instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            if (context.getPackageManager().resolveActivity(alarmIntent, 0) != null) {
                context.startActivity(alarmIntent);
            }
        } else {
            Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            if (context.getPackageManager().resolveActivity(alarmIntent, 0) != null) {
                context.startActivity(alarmIntent);
            }
        }
    }

    public static void openPowerUsage(Context context) {
        Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // Started only when some activity handles ACTION_POWER_USAGE_SUMMARY; otherwise nothing
        // happens.
        if (context.getPackageManager().resolveActivity(powerUsageIntent, 0) != null) {
            context.startActivity(powerUsageIntent);
        }
    }

    /**
     * Loads every audio row from MediaStore into the shared Launcher.playlist on a background
     * thread. Then, on the UI thread, it shows either the song list or the permission text and
     * restores the current track.
     */
    public static class AudioLoader extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the background append starts keeps repeated runs
            // from duplicating songs.
            Launcher.playlist.clear();
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            if (Launcher.songListView != null) {
                Launcher.songListView.setVisibility(View.VISIBLE);
            }
            // Songs are listed only when the playlist is non-empty and the list view exists.
            // Otherwise the permission text is shown and songIndexView is hidden.
            if (Launcher.playlist.size() > 0 && Launcher.songListView != null) {
                Launcher.permissionText.setVisibility(View.GONE);
                Launcher.songListView.setVisibility(View.VISIBLE);
                Launcher.songIndexView.setVisibility(View.VISIBLE);
                // A new adapter is built over the refreshed playlist on every run.
                Launcher.songListAdapter = new SongListAdapter(Launcher.playlist, Launcher.appContext);
                Launcher.songListView.setAdapter(Launcher.songListAdapter);
                // A saved track index beyond a shorter new playlist is reset to 0 before the
                // labels and stored index are refreshed.
                if (Launcher.currentTrackIndex < Launcher.playlist.size()) {
                    updateNowPlaying(Launcher.currentTrackIndex, Launcher.playlist);
                    Launcher.preferences.edit().putInt(LauncherState.songIndexKey, Launcher.currentTrackIndex).apply();
                    loadAlbumArt(Launcher.playlist.get(Launcher.currentTrackIndex).getId()); // request album artwork
                } else {
                    Launcher.currentTrackIndex = 0;
                    updateNowPlaying(Launcher.currentTrackIndex, Launcher.playlist);
                    Launcher.preferences.edit().putInt(LauncherState.songIndexKey, Launcher.currentTrackIndex).apply();
                    loadAlbumArt(Launcher.playlist.get(Launcher.currentTrackIndex).getId()); // request album artwork
                }
            } else {
                // The visibility changes need all three views; if any is missing, none of them is
                // changed.
                if (Launcher.permissionText != null && Launcher.songIndexView != null && Launcher.songListView != null) {
                    Launcher.songListView.setVisibility(View.VISIBLE);
                    Launcher.permissionText.setVisibility(View.VISIBLE);
                    Launcher.songIndexView.setVisibility(View.GONE);
                }
            }
            if (Launcher.songListView != null) {
                // Both listeners receive this task instance.
                Launcher.songListView.setOnItemClickListener(new SongSelectListener(this));
            }
            if (Launcher.songListView != null && Launcher.songIndexView != null) {
                Launcher.songIndexView.setOnTouchingLetterChangedListener(new SectionLetterListener(this));
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            ContentResolver resolver = Launcher.appContext.getContentResolver();
            Uri mediaUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String filterable = null;
            String[] columns = null;
            String[] filters = null;
            String sortOrder = "title ASC";
            // A null projection and selection request all columns of all rows, ordered by title
            // ascending.
            Cursor c     = resolver.query(mediaUri, columns, filterable, filters, sortOrder);
            // A null cursor or an empty result leaves the playlist empty, which makes
            // onPostExecute show the permission text.
            if (c != null && c.moveToFirst()) {
                int titleColumnIndex    = c.getColumnIndex (android.provider.MediaStore.Audio.Media.TITLE);
                int idColumnIndex       = c.getColumnIndex (android.provider.MediaStore.Audio.Media._ID);
                int artistColumnIndex   = c.getColumnIndex (android.provider.MediaStore.Audio.Media.ARTIST);
                int durationColumnIndex = c.getColumnIndex (android.provider.MediaStore.Audio.Media.DURATION);
                int pathColumnIndex     = c.getColumnIndex (android.provider.MediaStore.Audio.Media.DATA);
                int albumColumnIndex    = c.getColumnIndex (android.provider.MediaStore.Audio.Media.ALBUM);
                int albumIdIndex        = c.getColumnIndex (android.provider.MediaStore.Audio.Media.ALBUM_ID);
                do {
                    long songId = c.getLong(idColumnIndex);
                    String songTitle = c.getString(titleColumnIndex);
                    String songArtist = c.getString(artistColumnIndex);
                    String songDuration = c.getString(durationColumnIndex);
                    String songPath = c.getString(pathColumnIndex);
                    String songAlbum = c.getString(albumColumnIndex);
                    long songAlbumID = c.getLong(albumIdIndex);
                    String finalLetter;
                    // The sort key is the title's uppercased first character: "beat it" gives "B",
                    // while "99 Problems" and "Élan" give "#" because they fall outside A-Z. A
                    // null or empty title gives "Z".
                    if (songTitle != null && songTitle.length() >= 2) {
                        finalLetter = songTitle.substring(0, 1).toUpperCase();
                    } else if (songTitle != null && songTitle.length() == 1) {
                        finalLetter = songTitle.toUpperCase();
                    } else {
                        finalLetter = "Z";
                    }
                    Song newSong = new Song();
                    // The media row id goes into setDateAdded and the album id into setId;
                    // loadAlbumArt later reads getId to build the album-art URI.
                    newSong.setDateAdded(songId);
                    newSong.setId(songAlbumID);
                    newSong.setTitle(songTitle);
                    newSong.setArtist(songArtist);
                    newSong.setDuration(songDuration);
                    newSong.setPath(songPath);
                    newSong.setAlbum(songAlbum);
                    if (finalLetter.matches("[A-Z]")) {
                        newSong.setSortKey(finalLetter.toUpperCase());  // for the alphabetical song index
                    } else { newSong.setSortKey("#"); }
                    Launcher.playlist.add(newSong);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
            return null;
        }
    }

    private static void showInPanel(Context context, String targetPackage) {
        // Replaces the content of popupLayout's first child, which must be a RelativeLayout, with
        // an app-not-found view for targetPackage, then makes the popup visible.
        RelativeLayout targetContainer = (RelativeLayout) LauncherState.popupLayout.getChildAt(0);
        targetContainer.removeAllViews();
        RelativeLayout container = AppNotFoundViewBuilder.buildAppNotFoundView(context, Launcher.screenWidth, targetPackage, Launcher.themeColor, Launcher.typeface);
        targetContainer.addView(container);
        LauncherState.popupLayout.setVisibility(View.VISIBLE);
    }

    private static void showInterstitialAd() {
        // Shows only an ad that has already finished loading; showing one resets the pacing
        // counter so showAdsIfDue counts again from 1.
        if (Launcher.interstitialAd.isLoaded()) {
            Launcher.interstitialAd.show();
            Launcher.preferences.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        }
    }

    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; read-only mounts and every other state return false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Counts calls in APP_RATER_RUNNING_INDEX until it reaches APP_RATER_TARGET_INDEX. It then
     * shows the rating view in the popup and, through state 4, resets the count to 0 and the
     * target to 9. With nothing stored the count starts at 1, so the ninth call shows the prompt;
     * after a reset the tenth call does. Once IS_RATING_DONE is true, nothing happens.
     */
    static void showRatingPrompt(Context context, String themeColor) {
        if (!Launcher.preferences.getBoolean("IS_RATING_DONE", false)) {
            final int runningIndex = Launcher.preferences.getInt("APP_RATER_RUNNING_INDEX", 1);
            final int targetIndex = Launcher.preferences.getInt("APP_RATER_TARGET_INDEX", 9);
            if (runningIndex >= targetIndex) {
                updateRatingState(0, 4, Launcher.preferences);
                RelativeLayout tempContainer = (RelativeLayout) LauncherState.popupLayout.getChildAt(0);
                tempContainer.removeAllViews();
                RelativeLayout container = RatingViewBuilder.buildRatingView(context, Launcher.preferences, Launcher.screenWidth, themeColor, Launcher.typeface);
                tempContainer.addView(container);
                LauncherState.popupLayout.setVisibility(View.VISIBLE);
            } else updateRatingState(runningIndex + 1, 0, Launcher.preferences);
        }
    }

    public static int getScreenWidth(Context context) {
        // A screenWidth of 0 means the launcher has not stored one yet, so the current display
        // metrics are used.
        return Launcher.screenWidth == 0 ? context.getResources().getDisplayMetrics().widthPixels
                : Launcher.screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // A screenHeight of 0 likewise falls back to the current display metrics.
        return Launcher.screenHeight == 0 ? context.getResources().getDisplayMetrics().heightPixels
                : Launcher.screenHeight;
    }

    public static void applyLanguage(Activity context, SharedPreferences sp) {
        // Applies the stored LANGUAGE_CODE to the default locale and this activity's resources;
        // nothing changes while the key is absent. Plain codes such as "fr" become new
        // Locale("fr"). "zh-rTW" and "zh-rCN" map to Java's traditional and simplified Chinese
        // constants, because Locale would otherwise take the whole string as a language name.
        if (!"NOT_FOUND".equals(sp.getString("LANGUAGE_CODE", "NOT_FOUND"))) {
            String savedLanguage = sp.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale locale = new Locale(savedLanguage);
            if (savedLanguage != null) {
                if (savedLanguage.equals("zh-rTW")) {
                    locale = Locale.TRADITIONAL_CHINESE;
                } else if (savedLanguage.equals("zh-rCN")) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                }
            }
            // Changing the default as well makes the date helpers above that use Locale.getDefault
            // follow the chosen language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /* Rating state system for managing rating prompt for the app */
    /* Updates the stored rating prompt counters for the given state */
    public static void updateRatingState(int runningValue, int state, SharedPreferences sp) {
        // State 0 stores runningValue as the count. States 1 and 4 restart with target 9 and count
        // 0, and state 2 restarts with the longer target 15. State 3 sets IS_RATING_DONE so
        // showRatingPrompt stops. Any other value changes nothing.
        if (state == 0) {
            sp.edit().putInt("APP_RATER_RUNNING_INDEX", runningValue).apply();
        } else if (state == 1) {
            sp.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            sp.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (state == 2) {
            sp.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            sp.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (state == 3) {
            sp.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if (state == 4) {
            sp.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            sp.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }

    public static void setTextStyle(TextView v, int size, Typeface tf, int style) {
        // size is applied in raw pixels, not scaled sp. A null typeface falls back to sans-serif
        // with the requested style, and a null view is ignored.
        if (v != null) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (tf != null) {
                v.setTypeface(tf, style);
            } else {
                v.setTypeface(Typeface.create("sans-serif", style));
            }
        }
    }

    public static LinearLayout createTileLayout(Context context, int tileWidth, int padding, Typeface applicationTypeface) {
        // Builds a horizontal row one fifth as tall as tileWidth: a themed SpinnerIcon holding the
        // icon, then a white title. E.g. tileWidth 1000 and padding 10 give tileHeight 200, a row
        // and title 180 high, a 160 by 160 spinner offset 10 px from the top left, and an icon
        // inset 20 px inside it.
        int tileHeight = tileWidth / 5;
        final LinearLayout tileContainer = new LinearLayout(context);
        tileContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, tileHeight - padding * 2));
        tileContainer.setOrientation(LinearLayout.HORIZONTAL);
        final RelativeLayout spinnerContainer = new SpinnerIcon(context, Launcher.themeColor);
        spinnerContainer.setLayoutParams(new RelativeLayout.LayoutParams(tileHeight - padding * 4, tileHeight - padding * 4));
        spinnerContainer.setBackgroundColor(Color.TRANSPARENT);
        spinnerContainer.setX(padding);
        spinnerContainer.setY(padding);
        tileContainer.addView(spinnerContainer);
        final ImageView tileIcon = new ImageView(context);
        tileIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        spinnerContainer.addView(tileIcon);
        tileIcon.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        final TextView tileTitle = new TextView(context);
        tileTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight - padding * 2));
        tileContainer.addView(tileTitle);
        tileTitle.setGravity(Gravity.CENTER_VERTICAL);
        tileTitle.setPadding(padding * 2, padding, padding, padding);
        // The title's text size is LauncherState.widthOver25, in pixels.
        setTextStyle(tileTitle, LauncherState.widthOver25, applicationTypeface, Typeface.NORMAL);
        tileTitle.setTextColor(Color.parseColor("#FFFFFF"));
        return tileContainer;
    }

    public static Typeface getAppTypeface(Context context, SharedPreferences preferences) {
        Typeface selectedTypeface;
        // IS_FONT_DIGITAL defaults to true, so the bundled digital-7 font is used unless the
        // setting is turned off.
        if (preferences.getBoolean("IS_FONT_DIGITAL", true)) {
            selectedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        } else selectedTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        return selectedTypeface;
    }

    public static GradientDrawable createGradient(String hexColor) {
        // Oval gradient from bottom to top in one colour with falling alpha: 0x73 (about 45 %),
        // 0x4D (30 %), 0x26 (15 %) and 0x1A (10 %). hexColor must be six hex digits without '#';
        // e.g. "00FF00" gives "#7300FF00" at the bottom.
        final GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { Color.parseColor("#73" + hexColor), Color.parseColor("#4D" +
                        hexColor),
                        Color.parseColor("#26" + hexColor), Color.parseColor("#1A" +
                        hexColor) });
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(5, Color.TRANSPARENT);
        return shape;
    }

    public static void setRoundedBackground(ViewGroup v, String backgroundHex, String strokeHex, int strokeWidth, int cornerRadius) { // "#00FF00" expected, but
        // without #
        final GradientDrawable backgroundShape = new GradientDrawable();
        // Each hex string needs six digits, or eight with alpha first, without '#'; parseColor
        // throws IllegalArgumentException on any other form. Java picks this overload for
        // ViewGroup arguments; it draws the same shape as the View overload below.
        backgroundShape.setShape(GradientDrawable.RECTANGLE);
        backgroundShape.setColor(Color.parseColor("#" + backgroundHex));
        backgroundShape.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        backgroundShape.setCornerRadius(cornerRadius);
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(backgroundShape);
        } else v.setBackgroundDrawable(backgroundShape);
    }

    public static void setCircleBackground(ViewGroup v, String backgroundHex, String
            strokeHex, int strokeWidth) {
        // Oval fill with a stroke of strokeWidth pixels, using the same colour format and API
        // split as the rounded rectangle.
        final GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.OVAL);
        backgroundShape.setColor(Color.parseColor("#" + backgroundHex));
        backgroundShape.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(backgroundShape);
        } else v.setBackgroundDrawable(backgroundShape);
    }

    public static void setRoundedBackground(View v, String backgroundHex, String strokeHex, int strokeWidth, int cornerRadius) {
        // View overload of the rounded rectangle: a fill, a stroke of strokeWidth pixels and
        // corners rounded by cornerRadius pixels.
        final GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.RECTANGLE);
        backgroundShape.setColor(Color.parseColor("#" + backgroundHex));
        backgroundShape.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        backgroundShape.setCornerRadius(cornerRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(backgroundShape);
        } else v.setBackgroundDrawable(backgroundShape);
    }

    public static void setCircleBackground(View v, String backgroundHex, String
            strokeHex, int strokeWidth) {
        // View overload of the oval background, used when the argument's static type is not a
        // ViewGroup.
        final GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.OVAL);
        backgroundShape.setColor(Color.parseColor("#" + backgroundHex));
        backgroundShape.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(backgroundShape);
        } else v.setBackgroundDrawable(backgroundShape);
    }
}
