package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.innovationlauncher.hiddenapps.activities.LockScreenActivity;
import hitech.innovationlauncher.listeners.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    private static final String NOTES = "com.example.notes.Main##com.example.notes";

    private static void hide(String app) {
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        database.insertHiddenApp(app);
        database.close();
    }

    /**
     * From the home page: the Settings hexagon, then the settings card's Hidden apps row.
     */
    private static HiddenAppsActivity openFromSettingsCard() {
        startLauncher();
        tap(findText(HomeFragment.musicLayout, string(R.string.settings)));
        tap(findText(LauncherState.popupLayout, string(R.string.hiddenApps)));
        Intent started = nextStartedActivity();
        assertEquals(HiddenAppsActivity.class.getName(), started.getComponent().getClassName());
        HiddenAppsActivity list = Robolectric.buildActivity(HiddenAppsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void listShowsHiddenAppsAndATapLaunchesOne() {
        installApp("com.example.notes", "Notes");
        hide(NOTES);
        HiddenAppsActivity list = openFromSettingsCard();
        TextView name = findText(HiddenAppsActivity.appList, "Notes");
        name.performClick();
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
        assertEquals(View.VISIBLE, HiddenAppsActivity.appList.getVisibility());
    }

    @Test
    public void emptyListShowsTheNoAppsText() {
        openFromSettingsCard();
        assertEquals(View.VISIBLE, HiddenAppsActivity.noAppsText.getVisibility());
    }

    @Test
    public void unhideBringsTheAppBackToTheDrawer() {
        installApp("com.example.notes", "Notes");
        hide(NOTES);
        openFromSettingsCard();
        findText(HiddenAppsActivity.appList, string(R.string.unhide)).performClick();
        assertEquals("Notes " + string(R.string.appVisible), ShadowToast.getTextOfLatestToast());
        assertTrue(HiddenAppsActivity.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        boolean listed = false;
        for (AppInfo app : LauncherUtils.getLaunchableApps(RuntimeEnvironment.getApplication())) {
            listed |= app.getPackageName().equals("com.example.notes");
        }
        assertTrue(listed);
    }

    @Test
    public void withAPasswordTheLockScreenComesFirst() {
        preferences().edit().putBoolean("IS_CONFIGURATION_DONE", true).putString("SAVED_PASSWORD", "1234").apply();
        openFromSettingsCard();
        Intent started = nextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        View keys = lock.getWindow().getDecorView();
        for (String digit : new String[]{"1", "2", "3", "5"}) tap(findText(keys, digit));
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        for (String digit : new String[]{"1", "2", "9"}) tap(findText(keys, digit));
        tap(findText(keys, string(R.string.clr)));
        for (String digit : new String[]{"3", "4"}) tap(findText(keys, digit));
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
    }
}
