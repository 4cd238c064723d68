/*
 * Drives the launcher's home page under Robolectric and checks what a user sees: the rotating
 * status, player and weather cards, the settings and app shortcuts, the dock tiles and their saved
 * apps, the sliding drawer in grid and list modes, and the broadcasts that reset or reload it.
 * Each test starts a fresh launcher and then reaches views through static fields of HomeFragment
 * and Launcher, so nothing may touch those fields before startLauncher. Views built in code are
 * found by click-listener class name or by text. Time moves only when a test idles the main
 * looper, either for a fixed span or frame by frame so that panel slides run. Started activities
 * are read back one at a time, oldest first.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.listeners.HomeFragment;
import hitech.innovationlauncher.weatheractivity.WeatherActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Every test in the class runs with the AtNameResources shadow installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AtNameResources.class)
public class HomePageTest {
    /**
     * Advances the main looper's clock by millis and runs every message and delayed post due
     * within that span. The periodic status refresh and the card switches only happen when a test
     * calls this, because the main looper runs posted work only when it is idled.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Registers an activity that accepts the action in the default category, so the launcher's
     * shortcuts resolve to it when they fire that action. The component class is derived from the
     * action: an action a.b.C gives com.example.system.a_b_C, so each action gets its own
     * activity.
     */
    private static void handles(String action) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName handler = new ComponentName("com.example.system", "com.example.system." + action.replace('.', '_'));
        packageManager.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity are matched only against filters that carry
        // CATEGORY_DEFAULT, so without this category the filter would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(handler, filter);
    }

    /**
     * Checks the status, player and weather cards in that order and returns the first one that is
     * VISIBLE, or null when none is. The card test assumes exactly one card shows at a time.
     */
    private static View visibleCard() {
        for (View card : new View[]{HomeFragment.statusLayout, HomeFragment.playerLayout, HomeFragment.weatherLayout}) {
            if (card.getVisibility() == View.VISIBLE) return card;
        }
        return null;
    }

    @Test
    public void eachCardIconSwitchesToTheCardItShows() {
        startLauncher();
        // Each row pairs a click-listener class name with the card expected afterwards. The
        // listener is looked up only inside the card showing now, so every row depends on the card
        // the previous row left. Trace: from status, CyclePanelsClick gives player; from player,
        // ReverseCycleClickListener gives weather; and so on in both directions until the last row
        // returns to status.
        String[][] steps = {
                {"CyclePanelsClick", "player"}, {"ReverseCycleClickListener", "weather"}, {"RotateViewsCounterListener", "status"},
                {"CyclePanelsReverseClick", "weather"}, {"RotateViewsClockwiseListener", "player"}, {"ViewCycleClickListener", "status"}};
        for (String[] step : steps) {
            withListener(visibleCard(), step[0]).performClick();
            // Two seconds lets the switch and any work it posts finish before visibility is read.
            idle(2000);
            View expected = step[1].equals("player") ? HomeFragment.playerLayout
                    : step[1].equals("weather") ? HomeFragment.weatherLayout : HomeFragment.statusLayout;
            // The listener name is used as the message so that a failure names the row that broke.
            assertEquals(step[0], expected, visibleCard());
        }
    }

    @Test
    public void statusCardFollowsTheDeviceEveryThreeSeconds() {
        startLauncher();
        WifiManager wifi = (WifiManager) HomeFragment.context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // Just over three seconds, so at least one periodic refresh of the status card has run
        // since Wi-Fi changed.
        idle(3100);
        assertEquals(string(R.string.off), HomeFragment.wifiText.getText().toString());
        // The date and storage texts are computed with LauncherUtils helpers, so the expected
        // values follow the run's date and storage size instead of being fixed.
        assertEquals(LauncherUtils.getDayOfMonthEnglish(), HomeFragment.dayOfMonthLabel.getText().toString());
        assertEquals(LauncherUtils.formatFileSize(LauncherUtils.getTotalStorageBytes()), HomeFragment.totalStorageText.getText().toString());
        wifi.setWifiEnabled(true);
        // The launcher reads the flag through Settings.System, which the platform redirects to
        // Settings.Global and Robolectric's settings do not: it is put where the code reads it.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        idle(3100);
        // After one more refresh, both the Wi-Fi and airplane rows must read on.
        assertEquals(string(R.string.on), HomeFragment.wifiText.getText().toString());
        assertEquals(string(R.string.on), HomeFragment.airplaneText.getText().toString());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // Handlers for these two actions are registered before any click, so the intents resolve
        // to an activity when the shortcuts fire them.
        handles(Intent.ACTION_POWER_USAGE_SUMMARY);
        handles(AlarmClock.ACTION_SHOW_ALARMS);
        Launcher launcher = startLauncher();
        // Each row pairs a listener class name with the action its click must start, and several
        // listeners lead to the same screen. The search covers the whole pager, so each name must
        // occur only once there.
        String[][] shortcuts = {
                {"OpenStorageClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS}, {"OpenStorageSettingsClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS},
                {"OpenStorageAltClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS}, {"OpenStorageAltSettingsClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS},
                {"OpenStorageThirdClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS}, {"OpenStorageFourthClick", Settings.ACTION_INTERNAL_STORAGE_SETTINGS},
                {"OpenBluetoothClick", Settings.ACTION_BLUETOOTH_SETTINGS}, {"OpenBluetoothSettingsClick", Settings.ACTION_BLUETOOTH_SETTINGS},
                {"OpenWifiClick", Settings.ACTION_WIFI_SETTINGS}, {"OpenWifiSettingsClick", Settings.ACTION_WIFI_SETTINGS},
                {"OpenAirplaneClick", Settings.ACTION_AIRPLANE_MODE_SETTINGS}, {"OpenAirplaneSettingsClick", Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {"BatteryTextClickListener", Intent.ACTION_POWER_USAGE_SUMMARY}, {"BatteryIconClickListener", Intent.ACTION_POWER_USAGE_SUMMARY},
                {"BatteryLevelClickListener", Intent.ACTION_POWER_USAGE_SUMMARY}, {"OpenPowerUsageClick", Intent.ACTION_POWER_USAGE_SUMMARY},
                {"OpenAlarmsClick", AlarmClock.ACTION_SHOW_ALARMS}};
        for (String[] shortcut : shortcuts) {
            withListener(Launcher.viewPager, shortcut[0]).performClick();
            // nextStartedActivity returns the oldest recorded start. A click that started two
            // activities, or none, would put every later row out of step.
            assertEquals(shortcut[0], shortcut[1], nextStartedActivity().getAction());
        }
        // Weather shortcuts start WeatherActivity by class, so the component class is compared
        // instead of an action.
        for (String weather : new String[]{"OpenWeatherTapClick", "OpenWeatherListener", "OpenWeatherScreenListener",
                "WeatherShortcutClickListener", "WeatherShortcutListener", "WeatherShortcutListenerAlt", "OpenWeatherClick"}) {
            withListener(Launcher.viewPager, weather).performClick();
            assertEquals(weather, WeatherActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }

        // The calendar's main activity is registered so that the launcher has something to open
        // once it holds the permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity"));
        // While READ_CALENDAR is not granted, each calendar listener must request it with
        // Launcher.permissionRequestCode instead of opening the calendar. The last request is
        // checked after every click.
        for (String calendar : new String[]{"OpenCalendarClick", "OpenCalendarTapClick", "OpenCalendarAltClick", "CalendarOpenListener"}) {
            withListener(Launcher.viewPager, calendar).performClick();
            assertEquals(calendar, Manifest.permission.READ_CALENDAR, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(calendar, Launcher.permissionRequestCode, shadowOf(launcher).getLastRequestedPermission().requestCode);
        }
        // Exactly one permission-request intent is queued and nothing follows it, so none of the
        // four clicks opened the calendar while the permission was missing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());
        assertNull(nextStartedActivity());
        // A grant delivered with the launcher's request code must make it open the calendar it was
        // asked for.
        launcher.onRequestPermissionsResult(Launcher.permissionRequestCode, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.android.calendar.AllInOneActivity", nextStartedActivity().getComponent().getClassName());
        // Once the permission is actually held, a click opens the calendar at once, with no
        // request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        withListener(Launcher.viewPager, "OpenCalendarClick").performClick();
        assertEquals("com.android.calendar.AllInOneActivity", nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dockTilesShowOpenAndOfferTheirApps() {
        // The mail app is installed before start; the second tile, the mail category, is expected
        // to open it.
        installApp("com.google.android.gm", "Gmail");
        startLauncher();
        // The dockSeat's first child is the row of tiles. In each tile, the first child's first
        // child is the icon ImageView.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        int[] categoryIcons = {R.drawable.phone, R.drawable.mail, R.drawable.messaging};
        // The first three tiles show the phone, mail and messaging icons, checked by the resource
        // id each drawable was created from.
        for (int tile = 0; tile < 3; tile++) {
            ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) tiles.getChildAt(tile)).getChildAt(0)).getChildAt(0);
            assertEquals(categoryIcons[tile], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        tiles.getChildAt(1).performClick();
        assertEquals("com.google.android.gm", nextStartedActivity().getComponent().getPackageName());
        // A long press opens the popup, and its change-app entry is found by text in
        // LauncherState.popupLayout.
        tiles.getChildAt(1).performLongClick();
        assertNotNull(findText(LauncherState.popupLayout, string(R.string.changeApp)));
        // The fourth tile names no installed app here, so its click shows the not-found text in
        // the popup.
        tiles.getChildAt(3).performClick();
        assertNotNull(findText(LauncherState.popupLayout, string(R.string.application_not_found)));

        // A tile of plain packages opens the first one that is installed.
        installApp("com.example.notes", "Notes");
        // Saved-app row 4, shown as the fourth tile (index 3), is rewritten with two packages
        // separated by '|'. The first is not installed and the second is, so the click must open
        // com.example.notes.
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.updateSavedApp(4, "Notes", "com.twitter.android|com.example.notes");
        database.close();
        // The launcher is started again so the dock is rebuilt from the updated row. The tiles
        // must be looked up again, because HomeFragment's fields now point at the new views.
        startLauncher();
        tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        tiles.getChildAt(3).performClick();
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anUpdateFromAnOlderDatabaseBringsTheDefaultTilesBack() {
        // Creates the launcher's database file by hand at version 2 with only a notes table. The
        // launcher then opens an existing, older database instead of creating one, and its first
        // tile must still show the phone icon.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("hitech_innovationlauncher.db", 0, null);
        old.execSQL("CREATE TABLE [TAB_NOTES_INFO] ([COL_ONE] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_TWO] VARCHAR2(400),[COL_THREE] VARCHAR2(400));");
        old.setVersion(2);
        old.close();
        startLauncher();
        ViewGroup tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) tiles.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.phone, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dockTileShowsTheOwnIconOfAPackageWithAnUnderscore() {
        // The package name contains an underscore, and its own icon is set through the package
        // manager. assertSame then proves that the tile shows that exact drawable rather than a
        // category icon.
        installApp("net.quick_notes", "Quick Notes");
        Drawable appIcon = new ColorDrawable(Color.YELLOW);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("net.quick_notes", appIcon);
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.updateSavedApp(4, "Quick Notes", "net.quick_notes");
        database.close();
        startLauncher();
        ViewGroup tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) tiles.getChildAt(3)).getChildAt(0)).getChildAt(0);
        assertSame(appIcon, icon.getDrawable());
    }

    @Test
    public void drawerOpensByArrowLabelAndSwipeAndBackClosesIt() {
        Launcher launcher = startLauncher();
        View dockSeat = HomeFragment.slidingPanel.findViewById(R.id.dockSeat);
        // Tries three ways of opening the drawer: two dock listeners and, for the null entry, a
        // swipe on the home base. Each pass closes the drawer with back, so the next pass starts
        // collapsed.
        for (String opener : new String[]{"ExpandPanelClickListener", "ExpandPanelListener", null}) {
            if (opener != null) {
                withListener(dockSeat, opener).performClick();
            } else {
                swipeUp(HomeFragment.slidingPanel.findViewById(R.id.fragmentHomeBase));
            }
            // The panel moves only as its window is drawn, so frames run before the state is read.
            frames(launcher);
            assertEquals(PanelState.EXPANDED, HomeFragment.slidingPanel.getPanelState());
            // Expanded means the dock is gone and the sliding layout is fully opaque. The zero
            // delta demands exactly 1.
            assertEquals(View.GONE, dockSeat.getVisibility());
            assertEquals(1f, HomeFragment.slidingPanel.findViewById(R.id.slidingLayout).getAlpha(), 0f);
            launcher.onBackPressed();
            frames(launcher);
            assertEquals(PanelState.COLLAPSED, HomeFragment.slidingPanel.getPanelState());
            assertEquals(1f, dockSeat.getAlpha(), 0f);
        }
    }

    /** A second of frames: the panel slides as its window is drawn. */
    private static void frames(Launcher launcher) {
        // 60 frames of 16 ms each come to 960 ms; each frame idles the looper and then draws the
        // whole decor view once. Bitmap.createBitmap rejects a zero width or height, so the window
        // must already be laid out.
        View window = launcher.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            window.draw(canvas);
        }
    }

    /**
     * Sends down at y 900, a move to 600 after 20 ms and up at 300 after 40 ms, all at x 200: a
     * 600-pixel upward drag in 40 ms. The down time stays the same across the gesture, as
     * MotionEvent expects.
     */
    private static void swipeUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void homeKeyBringsThePagerBackToTheHomePage() {
        startLauncher();
        // Moves the pager off the home page, then sends the close-system-dialogs broadcast with
        // reason homekey. Idling delivers the broadcast, and the pager must then be back on item
        // 0.
        Launcher.viewPager.setCurrentItem(1);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(100);
        assertEquals(0, Launcher.viewPager.getCurrentItem());
    }

    @Test
    public void packageAddedAndRemovedReloadTheDrawer() throws Exception {
        startLauncher();
        installApp("com.example.notes", "Notes");
        // Package broadcasts carry a package: URI. The drawer reloads in the background, so the
        // test polls instead of asserting at once.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        waitForDrawer("Notes", true);
        // Both the activity and the package are removed, so a launcher query no longer returns the
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.notes")));
        waitForDrawer("Notes", false);
    }

    private static void installDrawerApps() {
        // One app a letter, more than the drawer shows at once, so a jump has somewhere to go.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India",
                "Juliet", "Kilo", "Lima", "Mike", "Notes", "Oscar", "Papa", "Quebec", "Romeo", "Sierra", "Tango"}) {
            installApp("com.example." + name.toLowerCase(), name);
        }
        // The hidden entry joins the activity class and the package with "##". The drawer tests
        // check that this app never appears in either mode.
        installApp("com.example.secret", "Secret");
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.insertHiddenApp("com.example.secret.Main##com.example.secret");
        database.close();
    }

    /**
     * Opens the drawer with the dock's expand listener and runs frames until it is fully expanded.
     * The launcher is returned so callers can draw more frames.
     */
    private static Launcher openDrawer() {
        Launcher launcher = startLauncher();
        withListener(HomeFragment.slidingPanel.findViewById(R.id.dockSeat), "ExpandPanelClickListener").performClick();
        frames(launcher);
        return launcher;
    }

    @Test
    public void gridGroupsAppsByLetterAndSearchJumpsToOne() throws Exception {
        installDrawerApps();
        Launcher launcher = openDrawer();
        waitForDrawer("Alpha", true);
        // Grid mode puts a letter header above each group, so an "A" header shows for Alpha.
        assertNotNull(findText(HomeFragment.appList, "A"));
        assertNull(findText(HomeFragment.appList, "Secret"));

        // India and Tango also contain an n, so an N header as the first row means the filter
        // matches the start of a name.
        HomeFragment.searchField.setText("n");
        frames(launcher);
        assertEquals("N", ((android.widget.TextView) HomeFragment.appList.getChildAt(0)).getText().toString());
        // The icon that takes the click is the first child of the first child of the label's
        // parent.
        View notes = findText(HomeFragment.appList, "Notes");
        ((ViewGroup) ((ViewGroup) notes.getParent()).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
        // The close icon shows while the search field holds text. Clicking it clears the field and
        // hides the icon again.
        assertEquals(View.VISIBLE, HomeFragment.closeIcon.getVisibility());
        HomeFragment.closeIcon.performClick();
        assertEquals("", HomeFragment.searchField.getText().toString());
        assertEquals(View.GONE, HomeFragment.closeIcon.getVisibility());
    }

    @Test
    public void listModeIsSavedFiltersOnSearchAndIndexesByLetter() throws Exception {
        installDrawerApps();
        Launcher launcher = openDrawer();
        // The list icon switches the drawer to list mode and saves LIST_TYPE under
        // LIST_SELECTED_TYPE.
        HomeFragment.listIcon.performClick();
        assertEquals("LIST_TYPE", preferences().getString("LIST_SELECTED_TYPE", null));
        waitForDrawer("Alpha", true);
        frames(launcher);
        assertNull(findText(HomeFragment.appList, "Secret"));
        assertNotNull("the header row shows its letter", findText(HomeFragment.appList, "A"));

        // Letters A to T, D the fourth: a touch in its band of the side index shows the letter and
        // brings its header, then Delta, to the top.
        float y = 3.5f * HomeFragment.sideIndex.getHeight() / 20;
        long now = SystemClock.uptimeMillis();
        // Trace: with side-index height h, y = 3.5h/20 falls in the middle of the band from 3h/20
        // to 4h/20, the fourth of twenty, which is D.
        HomeFragment.sideIndex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(View.VISIBLE, HomeFragment.alphabetIndex.getVisibility());
        assertNotNull(findText(HomeFragment.alphabetIndex, "D"));
        frames(launcher);
        // Child 0 is the D header row, so Delta is expected as child 1.
        assertNotNull(findText(HomeFragment.appList.getChildAt(1), "Delta"));

        HomeFragment.searchField.setText("not");
        // The count is read straight after setText, so the adapter must already hold only Notes
        // without any idling.
        assertEquals(1, HomeFragment.appList.getAdapter().getCount());
        frames(launcher);
        HomeFragment.appList.performItemClick(HomeFragment.appList.getChildAt(0), 0, 0);
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void listIndexLandsOnItsLetterAfterAClearedSearch() throws Exception {
        installDrawerApps();
        // List mode is set in preferences before start, so the drawer opens in list mode without a
        // click.
        preferences().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        Launcher launcher = openDrawer();
        waitForDrawer("Alpha", true);
        HomeFragment.searchField.setText("not");
        // Searching and then clearing rebuilds the full list. The jump that follows must still
        // land on D, so the index has to match the full list and not the filtered one.
        waitForDrawer("Alpha", false);
        HomeFragment.closeIcon.performClick();
        waitForDrawer("Alpha", true);
        frames(launcher);

        float y = 3.5f * HomeFragment.sideIndex.getHeight() / 20;
        long now = SystemClock.uptimeMillis();
        HomeFragment.sideIndex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        frames(launcher);
        assertNotNull(findText(HomeFragment.appList.getChildAt(1), "Delta"));
    }
}
