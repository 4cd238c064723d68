/*
 * Runs the launcher's main screen. It shows a two-page pager of home and quote fragments over a
 * wallpaper, alongside a music player whose MediaPlayer, seek bar and track state sit in static
 * fields that other classes read and write. onCreate configures the window and then calls
 * initFields, which fills appContext, preferences and the views that every later callback relies
 * on. Playback moves on through onCompletion, which chooses the next step from the repeat, shuffle
 * and sequential flags in SharedPreferences, and through the seek-bar callbacks, which stop and
 * restart the progress runnable. Registrations come in pairs: the home-key watcher between onStart
 * and onStop, and the package receiver between initFields and onDestroy.
 */
package hitech.innovationlauncher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.MobileAds;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hitech.innovationlauncher.customviews.fixedview.WallPaperView;
import hitech.innovationlauncher.database.AppItem;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.receivers.HomeKeyWatcher;
import hitech.innovationlauncher.views.CircleBitmapDrawable;
import hitech.innovationlauncher.views.LetterIndexView;
import hitech.innovationlauncher.views.SongListAdapter;
import hitech.innovationlauncher.views.Song;
import hitech.innovationlauncher.listeners.HomeFragment;
import hitech.innovationlauncher.listeners.QuoteFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class Launcher extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * initFields sets this to the activity itself, not the application context. It stays null
     * until then, so static helpers that read it depend on initFields having run.
     */
    public static Context appContext;
    static SongListAdapter songListAdapter;
    /**
     * Each initFields call replaces it with a new empty list. The size checks throughout this
     * class guard every index into it.
     */
    public static ArrayList<Song> playlist;
    /**
     * Each key is either a bare package name or an "activity##package" pair, and each value is a
     * category name such as phone or camera. The static block below fills it once, when the class
     * loads.
     */
    public static Map<String, String> packageCategories = new HashMap<>();
    public static Activity mainActivity;
    Window window;
    public static SharedPreferences preferences;
    public static int screenWidth;
    public static int screenHeight;
    public static int columnWidth;
    public static WallPaperView wallPaper;
    public static TextView songTitleText;
    public static TextView popupTitleText;
    public static TextView popupTotalTimeText;
    public static TextView dialTotalTimeText;
    public static TextView dialCurrentTimeText;
    public static TextView popupCurrentTimeText;
    public static ImageView coverImage;
    public static Typeface typeface;
    public static SeekBar progressSeekBar;
    public static LinearLayout seekBarContainer;
    public static ListView songListView;
    public static TextView permissionText;
    public static LetterIndexView songIndexView;
    public static String themeColor;
    public static CircleBitmapDrawable coverDrawable;
    public static TextView songArtistText;
    public static TextView popupArtistText;
    public static TextView playText;
    public static TextView nextText;
    public static TextView prevText;
    public static TextView indexLetterText;
    public static CustomViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    public static List<AppItem> appList;
    /**
     * Every permission request in this class uses this code. onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    public static int permissionRequestCode = 23;
    /**
     * Shared with the playback code and saved under songIndexKey whenever it changes.
     */
    public static int currentTrackIndex = 0;
    /**
     * Restored from seekTimerKey in initFields. onCompletion reloads it when the current track is
     * only prepared and not played.
     */
    public static long playbackPosition = 0;
    public static RelativeLayout nowPlayingLayout;
    /**
     * Created when the class loads, so it posts to the looper of the thread that loaded the class.
     * The seek-bar callbacks remove the progress runnable from this handler and post it again.
     */
    public static Handler progressHandler = new Handler();
    public static BroadcastReceiver packageReceiver;
    /**
     * Created only while null, so a recreated activity reuses the existing player, and the
     * completion listener is attached only at the moment the player is created.
     */
    public static MediaPlayer mediaPlayer;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * A new watcher is created on each onStart and unregistered in onStop.
     */
    HomeKeyWatcher homeKeyWatcher;
    static AudioManager audioManager = null;
    public static float volume = 0;

    // Maps "activity##package" entries and plain package names to launcher app categories.
    static {
        // String.split takes a regular expression, so the pipe is escaped. Each piece becomes its
        // own "activity##package" key. Because the keys are composite, one package can map to
        // different categories for different activities.
        for (String x : "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts".split("\\|")) {
            packageCategories.put(x, "phone");
        }
        // The bare package names are added as well, so a lookup by package alone also finds a
        // category.
        packageCategories.put("com.samsung.android.phone", "phone");
        packageCategories.put("com.android.contacts", "phone");
        packageCategories.put("com.android.dialer", "phone");
        packageCategories.put("com.lewa.PIM", "phone");
        packageCategories.put("com.samsung.android.contacts", "phone");
        for (String x : "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM".split("\\|")) {
            packageCategories.put(x, "contacts");
        }
        for (String x : "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms".split("\\|")) {
            packageCategories.put(x, "messaging");
        }
        packageCategories.put("com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms", "messaging");
        packageCategories.put("com.android.messaging", "messaging");
        for (String x : "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator".split("\\|")) {
            packageCategories.put(x, "calculator");
        }
        packageCategories.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator", "calculator");
        packageCategories.put("com.google.android.calculator", "calculator");
        for (String x : "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d".split("\\|")) {
            packageCategories.put(x, "camera");
        }
        packageCategories.put("com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera", "camera");
        packageCategories.put("com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera", "camera");
        // com.android.gallery3d and com.lewa.gallery3d are put again under gallery further down.
        // HashMap.put replaces the old value, so their bare-package entries end up as gallery. The
        // composite CameraLauncher keys for those packages keep the camera value.
        packageCategories.put("com.android.gallery3d", "camera");
        packageCategories.put("com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera", "camera");
        for (String x : "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar".split("\\|")) {
            packageCategories.put(x, "calendar");
        }
        packageCategories.put("com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar", "calendar");
        packageCategories.put("com.boxer.calendar", "calendar");
        packageCategories.put("com.google.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar", "calendar");
        for (String x : "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock".split("\\|")) {
            packageCategories.put(x, "clock");
        }
        packageCategories.put("com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.BBKClock", "clock");
        packageCategories.put("com.google.android.deskclock", "clock");
        for (String x : "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio".split("\\|")) {
            packageCategories.put(x, "music");
        }
        packageCategories.put("com.google.android.music", "music");
        packageCategories.put("com.miui.player", "music");
        packageCategories.put("net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio", "music");
        for (String x : "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2".split("\\|")) {
            packageCategories.put(x, "gallery");
        }
        packageCategories.put("com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery", "gallery");
        packageCategories.put("com.android.gallery3d", "gallery");
        packageCategories.put("com.vivo.gallery", "gallery");
        packageCategories.put("com.lewa.gallery3d", "gallery");
        packageCategories.put("com.motorola.MotGallery2", "gallery");
        for (String x : "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings".split("\\|")) {
            packageCategories.put(x, "settings");
        }
        packageCategories.put("com.android.settings", "settings");
        for (String x : "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email".split("\\|")) {
            packageCategories.put(x, "mail");
        }
        packageCategories.put("com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email", "mail");
        packageCategories.put("com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email", "mail");
        for (String x : "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser".split("\\|")) {
            packageCategories.put(x, "browser");
        }
        packageCategories.put("com.android.browser", "browser");
        packageCategories.put("com.cyngn.browser", "browser");
        packageCategories.put("com.vivo.browser", "browser");
        for (String x : "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles".split("\\|")) {
            packageCategories.put(x, "file_manager");
        }
        packageCategories.put("com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager", "file_manager");
        for (String x : "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui".split("\\|")) {
            packageCategories.put(x, "downloads");
        }
        packageCategories.put("com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.lewa.providers.downloads.ui", "downloads");
        // These two keys use underscores rather than dots, and they are stored exactly as written.
        packageCategories.put("com_uc_browser_en", "uc_browser");
        packageCategories.put("com_ucmobile_intl", "uc_browser");
        // Allows all operations on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    //region FIELDS INITIALIZATION

    private void initFields() {
        // These are assigned before anything else because every later step, including the static
        // LauncherUtils helpers, reads appContext, mainActivity or preferences.
        appContext = this;
        mainActivity = this;
        // A private preferences file that holds the launcher settings and the playback state read
        // throughout this class.
        preferences = appContext.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
        screenWidth = LauncherUtils.getScreenWidth(appContext);
        screenHeight = LauncherUtils.getScreenHeight(appContext);
        // Integer division, so any remainder is dropped. For example, a 1080-pixel-wide screen
        // gives 1080 / 60 = 18.
        columnWidth = screenWidth / 60;
        LauncherUtils.applyLanguage(mainActivity, preferences);

        // Ads and the saved app list are loaded before the first-run block below, so both see the
        // preferences as they were before any defaults are written.
        initAds();
        loadAppList();
        // Logged only; the value is not stored.
        Log.d("Navigation size:", LauncherUtils.getNavigationBarSize(appContext) + "");

        // This runs on the first launch and on every launch where the installed version code is
        // above the stored one. An update therefore resets the font, language flag and rating
        // counters to these defaults, but keeps a theme color or a rating the user already has.
        // Storing the new version code makes it run only once per version.
        if (preferences.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                LauncherUtils.getVersionCode(this) > preferences.getInt("APP_STORE_VERSION_CODE", 1)) {
            preferences.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            preferences.edit().putInt("ADS_COUNT_VALUE_KEY", -4).apply();
            if (!preferences.contains("IS_RATING_DONE")) preferences.edit().putBoolean("IS_RATING_DONE", false).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            preferences.edit().putInt("APP_STORE_VERSION_CODE", LauncherUtils.getVersionCode(this)).apply();
            preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            preferences.edit().putBoolean("IS_FONT_DIGITAL", true).apply();
            if (!preferences.contains("THEME_COLOR")) preferences.edit().putString("THEME_COLOR", "01fdd7").apply();
        }
        // Read after the first-run block, so a first launch picks up the default stored there.
        // Passing the same default here covers an install where the key is still absent and the
        // block did not run.
        themeColor = preferences.getString("THEME_COLOR", "01fdd7");
        // The typeface is resolved from the preferences, so it reflects the IS_FONT_DIGITAL value
        // the block above may have just reset.
        typeface = LauncherUtils.getAppTypeface(appContext, preferences);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // This is a new empty list, so the index restored on the next line can point past its end
        // until the list is filled. That is why later code compares indexes against
        // playlist.size().
        playlist = new ArrayList<>();
        currentTrackIndex = preferences.getInt(LauncherState.songIndexKey, 0);
        // The position is stored as an int and widened to long here.
        playbackPosition = preferences.getInt(LauncherState.seekTimerKey, 0);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
        // The seek bar is inflated from its own layout file rather than found in the activity's
        // content view.
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View seekBarView = null;
        if (inflater != null) {
            seekBarView = inflater.inflate(R.layout.seekbar_layout, null);
        }
        // The lines below use progressSeekBar without checking for null, so they assume the
        // inflation succeeded.
        progressSeekBar = seekBarView != null ? (SeekBar) seekBarView.findViewById(R.id.songProgressBar) : null;
        // A weight of 1.0 lets the bar take the remaining width when it sits in a horizontal
        // LinearLayout.
        LinearLayout.LayoutParams seekbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        progressSeekBar.setLayoutParams(seekbarParams);
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBar.setProgress(0);
        // Progress is a percentage from 0 to 100. onStopTrackingTouch turns it back into a player
        // position.
        progressSeekBar.setMax(100);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.viewPagerLayout);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        viewPager = (CustomViewPager) findViewById(R.id.pager);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(pagerParams);
        // The support fragment manager is used so the pager's fragments follow this activity's
        // lifecycle.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        LauncherPagerListener pagerListener = new LauncherPagerListener(this);
        viewPager.addOnPageChangeListener(pagerListener);

        wallPaper = (WallPaperView) findViewById(R.id.mainBackGround);
        // Falls back to wallpaper 4 when no choice has been saved. The theme color is passed along
        // with the choice.
        int currentWallpaper = preferences.getInt(LauncherState.selectedWallpaperKey, 4);
        wallPaper.setWallpaper(currentWallpaper, themeColor);

        // Created on every initFields call. The registration flag below tells onDestroy whether an
        // unregister is owed.
        packageReceiver = new AppListener();
        // Package installs and full removals reach the receiver through this filter.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        // Package broadcasts carry "package:" data, and only a filter with that scheme matches them.
        filter.addDataScheme("package");
        // LauncherState.isPackageReceiverRegistered is true only while packageReceiver is registered. onDestroy
        // unregisters the receiver and clears the flag, so unregisterReceiver is never called twice
        // for one registration. A second call would throw IllegalArgumentException.
        if (packageReceiver != null) {
            appContext.registerReceiver(packageReceiver, filter);
            LauncherState.isPackageReceiverRegistered = true;
        }
        initLauncherDialog();
        initSettingsDialog();
        LauncherUtils.setTranslucentNavigation(mainActivity);
    }

    //endregion

    //region PERMISSION

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == permissionRequestCode) {
            // permissions and grantResults are parallel arrays, so index i pairs each permission
            // with its own result.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // When storage access is granted, audio starts loading through
                            // AudioLoader and the bar goes back to 0.
                            new LauncherUtils.AudioLoader().execute();
                            progressSeekBar.setProgress(0);
                        } else {
                            progressSeekBar.setProgress(0);
                            // On denial, the permission text replaces the song list and the letter
                            // index, but only once all three views exist. The bar is reset either
                            // way.
                            if (permissionText != null && songIndexView != null && songListView != null) {
                                songListView.setVisibility(View.GONE);
                                permissionText.setVisibility(View.VISIBLE);
                                songIndexView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case Manifest.permission.READ_CALENDAR:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // Once calendar access is granted, the calendar is opened from the
                            // same activity##package list used for the calendar category. A denial
                            // does nothing.
                            LauncherUtils.openTarget(appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        }
                        break;
                }
            }
        }
    }

    //endregion

    private void initAds() {
        // The flag is written as true just before it is read, so the branch runs on each call.
        preferences.edit().putBoolean("SHOW_ADDS", true).apply();
        if (preferences.getBoolean("SHOW_ADDS", false)) {
            MobileAds.initialize(this, getString(R.string.ads_app_id));
            LauncherUtils.initAds(appContext);
        }
    }

    /**
     * Opens the database, copies the saved apps into appList and closes it again, all on the
     * calling thread.
     */
    private void loadAppList() {
        LauncherDatabase database = new LauncherDatabase(appContext);
        database.open();
        appList = database.getSavedApps();
        database.close();
    }

    /**
     * The backdrop starts hidden, and a click on it hides it again. The layout is kept in
     * LauncherState so other classes can show it.
     */
    private void initLauncherDialog() {
        LauncherState.popupLayout = (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
        LauncherState.popupLayout.setOnClickListener(new HideLayoutClickListener(this));
        LauncherState.popupLayout.setVisibility(View.GONE);
    }

    /**
     * Follows the same pattern as initLauncherDialog, but for the settings layout. The back
     * handler hides this layout together with the popup.
     */
    private void initSettingsDialog() {
        LauncherState.secondaryLayout = (RelativeLayout) findViewById(R.id.settingsDialogLayout);
        LauncherState.secondaryLayout.setOnClickListener(new HideSecondLayoutClickListener(this));
        LauncherState.secondaryLayout.setVisibility(View.GONE);
    }

    //region AUDIO COMPLETION

    @Override
    public void onCompletion(MediaPlayer player) {
        // isSongCompletedKey decides the path. When it is set, playback moves to a track chosen by
        // the mode flags. When it is not set, the current track is only prepared again.
        if (preferences.getBoolean(LauncherState.isSongCompletedKey, false)) {
            // Repeat takes priority over shuffle when both are on. The same index plays again from
            // position 0, provided it still falls inside the playlist.
            if (preferences.getBoolean(LauncherState.isRepeatOnKey, false)) {
                if (currentTrackIndex < playlist.size()) {
                    playbackPosition = 0;
                    preferences.edit().putInt(LauncherState.songIndexKey, currentTrackIndex).apply();
                    LauncherUtils.playTrack(currentTrackIndex, playlist);
                }
            } else if (preferences.getBoolean(LauncherState.isShuffleOnKey, false)) {
                // Any track can be drawn, track 0 included, as with next and previous.
                int randomIndex = LauncherUtils.randomBelow(playlist.size());
                // A negative index skips the whole step, and the size check below also covers an
                // empty playlist.
                if (randomIndex >= 0) {
                    currentTrackIndex = randomIndex;
                    playbackPosition = 0;
                    if (playlist.size() > 0 && currentTrackIndex < playlist.size()) {
                        LauncherUtils.playTrack(currentTrackIndex, playlist);
                        preferences.edit().putInt(LauncherState.songIndexKey, currentTrackIndex).apply();
                        // Only the shuffle path sets the play button's text to pause here.
                        playText.setText(appContext.getResources().getString(R.string.pause));
                    }
                }
            } else {
                // Sequential mode. With three tracks and index 1, the index becomes 2 and that
                // track plays. From index 2 it becomes 3, which is not below 3, so the else branch
                // wraps the index back to 0.
                currentTrackIndex++;
                if (currentTrackIndex < playlist.size()) {
                    playbackPosition = 0;
                    preferences.edit().putInt(LauncherState.songIndexKey, currentTrackIndex).apply();
                    LauncherUtils.playTrack(currentTrackIndex, playlist);
                } else {
                    // After the last track, track 0 is only prepared, not played, and
                    // firstRoundKey records that the list ran out. On an empty list
                    // nothing is prepared, but the index is still saved as 0.
                    currentTrackIndex = 0;
                    playbackPosition = 0;
                    progressSeekBar.setProgress(0);
                    if (playlist.size() > 0) {
                        LauncherUtils.prepareTrack(currentTrackIndex, playlist);
                    }
                    preferences.edit().putInt(LauncherState.songIndexKey, currentTrackIndex).apply();
                    preferences.edit().putBoolean(LauncherState.firstRoundKey, true).apply();
                }
            }
        } else {
            // When the completion flag is not set and nothing is playing, the saved seek position
            // is restored and the current track is prepared without being started, provided the
            // index is in range.
            if (!mediaPlayer.isPlaying()) {
                playbackPosition = preferences.getInt(LauncherState.seekTimerKey, 0);
                if (currentTrackIndex < playlist.size()) {
                    preferences.edit().putInt(LauncherState.songIndexKey, currentTrackIndex).apply();
                    LauncherUtils.prepareTrack(currentTrackIndex, playlist);
                }
            }
        }
    }

    //endregion

    //region ACTIVITY LIFE CYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initFields runs, because initFields looks up views
        // by id.
        setContentView(R.layout.activity_launcher);
        if (Build.VERSION.SDK_INT >= 21) {
            // Draw behind transparent black system bars
            window = getWindow();
            // These flags let the layout extend under the status bar and the navigation bar.
            window.getAttributes().systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so
            // that the bar colors set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }
        // Called last, once the content view and the window flags are in place.
        initFields();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on each resume, not only at creation, so a change made
        // while the activity was paused is picked up.
        LauncherUtils.applyLanguage(mainActivity, preferences);
        LauncherUtils.showAdsIfDue(appContext);
        LauncherUtils.showRatingPrompt(appContext, themeColor);
        // isNotified is cleared before the refresh is scheduled, so each notice leads to a single
        // refresh.
        if (LauncherState.isNotified) {
            LauncherState.isNotified = false;
            scheduleDelayedRefresh();
        }
        // When the flag is set, it is cleared and the home fragment's app list is loaded again on
        // this resume.
        if (preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            HomeFragment.loadAppsFor(appContext, preferences);
        }

        // Cleared first and then handled the same way as isNotified, so a language change triggers
        // one delayed refresh.
        if (preferences.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            scheduleDelayedRefresh();
        }
    }

    private void scheduleDelayedRefresh() {
        Handler handler = new Handler();
        // The no-argument Handler is bound to the current thread's looper. The 1 ms delay means
        // RecreateTask runs after onResume has returned, not inside it.
        handler.postDelayed(new RecreateTask(this), 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new watcher is created on every onStart and onStop unregisters it, so the two calls
        // must stay paired.
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(new ResetPagerListener(this));
        homeKeyWatcher.register();
        // Passing 0 for both animations suppresses the transition. onPause does the same.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time. The now-playing view goes first. Next comes the popup,
        // along with any open settings layout. Only then does Back collapse the panel and return
        // to page 0.
        if (nowPlayingLayout != null && nowPlayingLayout.getVisibility() == View.VISIBLE) {
            nowPlayingLayout.setVisibility(View.GONE);
        } else {
            if (LauncherState.popupLayout != null && LauncherState.popupLayout.getVisibility() == View.VISIBLE) {
                if (LauncherState.secondaryLayout != null && LauncherState.secondaryLayout.getVisibility() == View.VISIBLE) {
                    LauncherState.secondaryLayout.setVisibility(View.GONE);
                }
                LauncherState.popupLayout.setVisibility(View.GONE);
            } else {
                // slidingPanel is read without a null check, so this path relies on the home
                // fragment having set it.
                if (HomeFragment.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with register in onStart. homeKeyWatcher is assigned there, so this call depends
        // on onStart having run first.
        homeKeyWatcher.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag guard keeps it to one unregister call per registration.
        if (LauncherState.isPackageReceiverRegistered) {
            appContext.unregisterReceiver(packageReceiver);
            LauncherState.isPackageReceiverRegistered = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Stopping the progress runnable while the user drags keeps it from moving the thumb under
        // the finger.
        if (playlist.size() > 0) {
            progressHandler.removeCallbacks(LauncherUtils.progressRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // On API 23 and above, storage access is checked at runtime before seeking. Below that
        // level, runtime permission requests do not apply, and the seek goes ahead directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Without permission the dragged position is not applied. The request result
                // arrives in onRequestPermissionsResult, and progress updates stay stopped until
                // something posts the runnable again.
                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                if (playlist.size() > 0) {
                    progressHandler.removeCallbacks(LauncherUtils.progressRunnable);
                }
            } else {
                if (playlist.size() > 0) {
                    progressHandler.removeCallbacks(LauncherUtils.progressRunnable);
                    mediaPlayer.getDuration();
                    // The bar's progress, from 0 to 100, is turned into a player position by
                    // LauncherUtils.positionFromPercent.
                    int seekTime = LauncherUtils.positionFromPercent(bar.getProgress());
                    mediaPlayer.seekTo(seekTime);
                    // isSeekBarTouchedKey records that the user moved the position. Progress
                    // updates then resume from the new point.
                    preferences.edit().putBoolean(LauncherState.isSeekBarTouchedKey, true).apply();
                    if (playlist.size() > 0) {
                        LauncherUtils.postProgressUpdate();
                    }
                }
            }
        } else {
            // Unlike the branch above, this one removes the callback and seeks without first
            // checking the playlist size. Only the restart of updates is guarded.
            progressHandler.removeCallbacks(LauncherUtils.progressRunnable);
            mediaPlayer.getDuration();
            int seekTime = LauncherUtils.positionFromPercent(bar.getProgress());
            mediaPlayer.seekTo(seekTime);
            preferences.edit().putBoolean(LauncherState.isSeekBarTouchedKey, true).apply();
            if (playlist.size() > 0) {
                LauncherUtils.postProgressUpdate();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    /**
     * A static nested class, so it holds no reference to the activity. The private constructor
     * means only Launcher can create it.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {
        private MainPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Two pages, matching the cases in getItem.
            return 2;
        }

        // Always recreate pages when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        //region PAGER FRAGMENT

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 match getCount. Any other position falls back to a home fragment.
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance(position);
                    break;
                case 1:
                    fragment = QuoteFragment.newInstance(position);
                    break;
                default:
                    fragment = HomeFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        //endregion
    }
}
