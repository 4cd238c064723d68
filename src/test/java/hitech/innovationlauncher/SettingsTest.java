/*
 * Tests of the settings card and the other launcher menus. start builds the launcher through a
 * kept ActivityController and idles the main looper. openCard taps the Settings hexagon, and
 * tapRow opens the card and taps one row in LauncherState.popupLayout. Activities that the rows
 * start are read with nextStartedActivity; the in-app ones are built with Robolectric and driven
 * directly. backHome pauses and resumes the kept controller so pending recreations run.
 * Preferences, the launcher database and static Launcher and LauncherState fields carry the
 * results between steps.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import hitech.innovationlauncher.customviews.fixedview.WallPaperView;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.listeners.HomeFragment;
import hitech.innovationlauncher.otheractivity.BackGroundWallpaper;
import hitech.innovationlauncher.otheractivity.LanguageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The controller is kept so backHome can pause and resume the same launcher.
     */
    private ActivityController<Launcher> home;

    private void start() {
        home = Robolectric.buildActivity(Launcher.class).setup();
        // Runs the tasks posted during setup before a test taps anything.
        ShadowLooper.idleMainLooper();
    }

    /** The home page's Settings hexagon. */
    private static void openCard() {
        tap(findText(HomeFragment.statusLayout, string(R.string.settings)));
    }

    /**
     * The card is opened before every row, so a test can tap rows one after another, each from a
     * fresh card.
     */
    private static void tapRow(int label) {
        openCard();
        tap(findText(LauncherState.popupLayout, string(label)));
    }

    /** Back on the home page after another screen; pending recreations run. */
    private void backHome() {
        // Pause then resume runs the launcher's resume work, and the 10 ms idle runs what that
        // posts, including a recreation.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void settingsCardShowsAndHides() {
        start();
        openCard();
        assertEquals(View.VISIBLE, LauncherState.popupLayout.getVisibility());
        assertNotNull(findText(LauncherState.popupLayout, string(R.string.hiddenApps)));
        // Tapping the popup layout itself closes the card, and the back key closes it too.
        LauncherState.popupLayout.performClick();
        assertEquals(View.GONE, LauncherState.popupLayout.getVisibility());
        openCard();
        home.get().onBackPressed();
        assertEquals(View.GONE, LauncherState.popupLayout.getVisibility());
    }

    @Test
    public void makeDefaultShowsOnlyWhenAnotherAppIsHome() {
        start();
        openCard();
        // Until another app resolves the HOME intent, the make-default row is absent. After one is
        // registered the row appears and opens ACTION_HOME_SETTINGS.
        assertNull(findText(LauncherState.popupLayout, string(R.string.make_default_launcher)));
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.example.home";
        otherHome.activityInfo.name = "com.example.home.Home";
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(homeIntent, otherHome);
        tapRow(R.string.make_default_launcher);
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStartedActivity().getAction());
    }

    @Test
    public void themeColourIsSavedAndTheLauncherRecreatedInIt() {
        start();
        // The old instance is kept so the assertion below can prove the launcher was recreated.
        Activity before = Launcher.mainActivity;
        tapRow(R.string.themeColor);
        tap(withListener(LauncherState.secondaryLayout, "SetRedThemeClick"));
        assertEquals("FF0000", preferences().getString("THEME_COLOR", null));
        assertNotSame(before, Launcher.mainActivity);
        assertEquals("FF0000", Launcher.themeColor);

        tapRow(R.string.themeColor);
        tap(findText(LauncherState.secondaryLayout, string(R.string.moreColors)));
        // The test expects accepting the more-colours dialog as it opens to save "00FF00".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("00FF00", preferences().getString("THEME_COLOR", null));

        // An update of the app keeps the chosen colour.
        preferences().edit().putInt("APP_STORE_VERSION_CODE", 0).apply();
        start();
        assertEquals("00FF00", Launcher.themeColor);
    }

    @Test
    public void backgroundPickSavesTheWallpaperAndRedrawsHome() {
        start();
        tapRow(R.string.background);
        BackGroundWallpaper picker = Robolectric.buildActivity(BackGroundWallpaper.class, nextStartedActivity()).setup().get();
        // The picker holds 15 wallpaper views. Tapping the label "Wallpaper 3" (the string plus "
        // 3") saves 3 and finishes the picker.
        assertEquals(15, count(picker.getWindow().getDecorView(), WallPaperView.class));
        tap(findText(picker.getWindow().getDecorView(), string(R.string.wallpaper) + " 3"));
        assertEquals(3, preferences().getInt(LauncherState.selectedWallpaperKey, 0));
        assertTrue(picker.isFinishing());
        WallPaperView before = Launcher.wallPaper;
        // A different WallPaperView instance after returning home shows the home page was rebuilt
        // with the new wallpaper.
        backHome();
        assertNotSame(before, Launcher.wallPaper);
    }

    @Test
    public void languagePickBringsTheLauncherBackInIt() {
        start();
        tapRow(R.string.language);
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, nextStartedActivity()).setup().get();
        ListView list = languages.findViewById(R.id.listViewLanguage);
        // The view is null and the position and id are both 4. The test expects that row to save
        // "fr", and the recreated launcher to use that locale after backHome.
        list.performItemClick(null, 4, 4);
        assertEquals("fr", preferences().getString("LANGUAGE_CODE", null));
        backHome();
        assertEquals("fr", Launcher.mainActivity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void shareRateFeedbackAndPrivacyStartTheirIntents() {
        start();
        // Each row is checked through the activity it starts. Share and feedback wrap their intent
        // in a chooser under EXTRA_INTENT, rate opens the market details for the launcher's own
        // package, and the privacy policy opens an https address.
        tapRow(R.string.share);
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tapRow(R.string.rateUs);
        assertEquals("market://details?id=hitech.innovationlauncher", nextStartedActivity().getDataString());
        tapRow(R.string.feedback);
        Intent mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        tapRow(R.string.privacy_policy);
        assertEquals("https", nextStartedActivity().getData().getScheme());
    }

    @Test
    public void drawerAppMenuUninstallsHidesAndShowsInfo() throws Exception {
        // The app is installed before the start so the drawer lists it under the label Notes.
        installApp("com.example.notes", "Notes");
        start();
        View icon = drawerIcon("Notes");
        icon.performLongClick();
        // Uninstall starts ACTION_UNINSTALL_PACKAGE for a package: URI and also sets
        // IS_PACKAGE_ADDED_REMOVED in preferences.
        tap(findText(LauncherState.popupLayout, string(R.string.uninstallApp)));
        Intent uninstall = nextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        assertTrue(preferences().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        icon.performLongClick();
        tap(findText(LauncherState.popupLayout, string(R.string.appInfo)));
        Intent info = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.notes", info.getDataString());

        icon.performLongClick();
        tap(findText(LauncherState.popupLayout, string(R.string.hideApp)));
        assertEquals(string(R.string.appHided), ShadowToast.getTextOfLatestToast());
        // A hidden app is stored as "activity##package", as in
        // "com.example.notes.Main##com.example.notes". The database is opened for the lookup and
        // closed afterwards.
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        assertTrue(database.getHiddenApps().contains("com.example.notes.Main##com.example.notes"));
        database.close();
        // The drawer is expected to drop Notes once it is hidden, so the test waits for the label
        // to be absent.
        waitForDrawer("Notes", false);
    }

    @Test
    public void dockTileMenuAndAppNotFoundPanel() {
        installApp("com.google.android.gm", "Gmail");
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        // Dock seat 4 is saved before the start so the dock is built with it.
        database.updateSavedApp(4, "Settings", "com.android.settings.Settings##com.android.settings");
        database.close();
        start();
        // The dock seat's first child holds the tiles. The test expects tile 1 to be the installed
        // app, and tile 3 to name an app that is not installed, which opens the not-found panel
        // with install and change-app rows.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        tiles.getChildAt(1).performLongClick();
        tap(findText(LauncherState.popupLayout, string(R.string.appInfo)));
        Intent info = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.google.android.gm", info.getDataString());

        tiles.getChildAt(3).performClick();
        assertNotNull(findText(LauncherState.popupLayout, string(R.string.application_not_found)));
        tap(findText(LauncherState.popupLayout, string(R.string.installApp)));
        assertEquals("market://details?id=com.google.android.apps.enterprise.cpanel", nextStartedActivity().getDataString());
        tiles.getChildAt(3).performClick();
        tap(findText(LauncherState.popupLayout, string(R.string.changeApp)));
        assertEquals("hitech.innovationlauncher.bindappactivity.BindAppActivity", nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingPromptOnItsTurnOpensTheMarketOrWaits() {
        // First-time setup is off and the running index equals the target of 8, so the start shows
        // the rating prompt.
        preferences().edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).putInt("APP_RATER_RUNNING_INDEX", 8)
                .putInt("APP_RATER_TARGET_INDEX", 8).apply();
        start();
        assertEquals(View.VISIBLE, LauncherState.popupLayout.getVisibility());
        tap(findText(LauncherState.popupLayout, string(R.string.feedback)));
        assertEquals("mailto", ((Intent) nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        // Remind later resets the running index to 0 and hides the prompt.
        tap(findText(LauncherState.popupLayout, string(R.string.remindLater)));
        assertEquals(0, preferences().getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(View.GONE, LauncherState.popupLayout.getVisibility());

        // Setting the index to 9 and returning home brings the prompt back. Rate then opens the
        // market page and sets IS_RATING_DONE.
        preferences().edit().putInt("APP_RATER_RUNNING_INDEX", 9).apply();
        backHome();
        tap(findText(LauncherState.popupLayout, string(R.string.rateUs)));
        assertEquals("market://details?id=hitech.innovationlauncher", nextStartedActivity().getDataString());
        assertTrue(preferences().getBoolean("IS_RATING_DONE", false));
    }

    /**
     * The icon is the first child of the first child of the label's parent, so this depends on the
     * drawer item's layout.
     */
    private static View drawerIcon(String label) {
        View name = findText(HomeFragment.appList, label);
        return ((ViewGroup) ((ViewGroup) name.getParent()).getChildAt(0)).getChildAt(0);
    }

    /**
     * Counts the root and all its descendants that are instances of type, depth first. For
     * example, a non-matching group with two matching children gives 0 + 1 + 1 = 2.
     */
    private static int count(View root, Class<?> type) {
        int found = type.isInstance(root) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found += count(((ViewGroup) root).getChildAt(i), type);
        }
        return found;
    }
}
