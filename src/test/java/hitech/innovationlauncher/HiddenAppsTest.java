/*
 * Robolectric tests for the hidden-apps screens: listing, launching and unhiding a hidden app, row
 * recycling, the empty state, the PIN lock screen, setting a PIN with a security question,
 * resetting it through the answer, and removing it. Hidden apps are written straight to
 * LauncherDatabase, and PIN state is seeded in preferences before the launcher starts. Each test
 * then reaches HiddenAppsActivity from the home page as a user would, and replays each recorded
 * intent with Robolectric.buildActivity to reach the next screen.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;
import hitech.innovationlauncher.hiddenapps.activities.LockScreenActivity;
import hitech.innovationlauncher.hiddenapps.activities.ResetPassword;
import hitech.innovationlauncher.hiddenapps.activities.ResetPasswordLockScreen;
import hitech.innovationlauncher.hiddenapps.passcode.SecurityAnswerFragment;
import hitech.innovationlauncher.hiddenapps.passcode.SecurityQuestionFragment;
import hitech.innovationlauncher.hiddenapps.passcode.SetPasswordFragment;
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
    /**
     * Hidden apps are keyed as the activity name, "##", then the package, the same form that
     * Launcher.appList stores.
     */
    private static final String NOTES = "com.example.notes.Main##com.example.notes";

    private static void hide(String app) {
        // Opens and closes its own connection, so nothing stays open between the write and the
        // screens that later read it.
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
        tap(findText(HomeFragment.statusLayout, string(R.string.settings)));
        tap(findText(LauncherState.popupLayout, string(R.string.hiddenApps)));
        // Checks that the tap started the list activity before building the activity from that
        // intent.
        Intent started = nextStartedActivity();
        assertEquals(HiddenAppsActivity.class.getName(), started.getComponent().getClassName());
        HiddenAppsActivity list = Robolectric.buildActivity(HiddenAppsActivity.class, started).setup().get();
        // Lets posted work run so the list is filled before the test inspects it.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void listShowsHiddenAppsAndATapLaunchesOne() {
        installApp("com.example.notes", "Notes");
        hide(NOTES);
        HiddenAppsActivity list = openFromSettingsCard();
        TextView name = findText(HiddenAppsActivity.appList, "Notes");
        // The name text view carries the launch listener, as the recycling test also checks.
        name.performClick();
        assertEquals("com.example.notes", nextStartedActivity().getComponent().getPackageName());
        // Launching an app leaves the list visible.
        assertEquals(View.VISIBLE, HiddenAppsActivity.appList.getVisibility());
    }

    @Test
    public void aRecycledRowKeepsOneSpinnerAndNothingOfAnUninstalledApp() {
        installApp("com.example.notes", "Notes");
        hide(NOTES);
        hide("com.example.gone.Main##com.example.gone");
        openFromSettingsCard();
        // The list is sorted, so the uninstalled app is row 0 and Notes row 1.
        View row = HiddenAppsActivity.adapter.getView(1, null, HiddenAppsActivity.appList);
        // Binding the same row twice must not add a second spinner: the folder frame keeps exactly
        // two children.
        HiddenAppsActivity.adapter.getView(1, row, HiddenAppsActivity.appList);
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.allappsFolderframe)).getChildCount());
        // Rebinding the row to the uninstalled app must clear what the Notes binding left: its
        // text and its click listener.
        HiddenAppsActivity.adapter.getView(0, row, HiddenAppsActivity.appList);
        assertEquals(null, findText(row, "Notes"));
        assertFalse(row.findViewById(R.id.appfolder_name_tv).hasOnClickListeners());
    }

    @Test
    public void emptyListShowsTheNoAppsText() {
        openFromSettingsCard();
        // With nothing hidden, the no-apps text is shown.
        assertEquals(View.VISIBLE, HiddenAppsActivity.noAppsText.getVisibility());
    }

    @Test
    public void unhideBringsTheAppBackToTheDrawer() {
        installApp("com.example.notes", "Notes");
        hide(NOTES);
        openFromSettingsCard();
        findText(HiddenAppsActivity.appList, string(R.string.unhide)).performClick();
        assertEquals("Notes " + string(R.string.appVisible), ShadowToast.getTextOfLatestToast());
        // Unhiding sets the added-or-removed flag in the activity's preferences.
        assertTrue(HiddenAppsActivity.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        boolean listed = false;
        // The package must again be among the launchable apps.
        for (AppInfo app : LauncherUtils.getLaunchableApps(RuntimeEnvironment.getApplication())) {
            listed |= app.getPackageName().equals("com.example.notes");
        }
        assertTrue(listed);
    }

    @Test
    public void withAPasswordTheLockScreenComesFirst() {
        // A saved PIN together with the configuration-done flag makes opening the list start the
        // lock screen.
        preferences().edit().putBoolean("IS_CONFIGURATION_DONE", true).putString("SAVED_PASSWORD", "1234").apply();
        openFromSettingsCard();
        // The lock screen is started after the list, so it is the next recorded start.
        Intent started = nextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        View keys = lock.getWindow().getDecorView();
        tap(findText(keys, "8"));
        assertEquals("every key vibrates, 8 too", 100, shadowOf((Vibrator) lock.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Clears the 8, so it does not count toward the attempts that follow.
        tap(findText(keys, string(R.string.clr)));
        for (String digit : new String[]{"1", "2", "3", "5"}) tap(findText(keys, digit));
        ShadowLooper.idleMainLooper();
        // Four wrong digits give the wrong-PIN toast and leave the lock screen open.
        assertEquals(string(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // Clear removes only the last digit: 1, 2, 9, clear, 3, 4 leaves 1234, which unlocks.
        for (String digit : new String[]{"1", "2", "9"}) tap(findText(keys, digit));
        tap(findText(keys, string(R.string.clr)));
        for (String digit : new String[]{"3", "4"}) tap(findText(keys, digit));
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());

        openFromSettingsCard();
        LockScreenActivity again = Robolectric.buildActivity(LockScreenActivity.class, nextStartedActivity()).setup().get();
        // Back on the lock screen also finishes the list beneath it.
        again.onBackPressed();
        assertTrue(again.isFinishing() && HiddenAppsActivity.instance.isFinishing());
    }

    private static void enter(View keypad, String pin) {
        // Keys are found by their digit text, with one tap per character.
        for (char digit : pin.toCharArray()) tap(findText(keypad, String.valueOf(digit)));
    }

    private static View page(ConfigureActivity configure, Class<?> type) {
        // The configure pager's pages are fragments; the first fragment of the wanted type
        // supplies the view.
        for (androidx.fragment.app.Fragment page : configure.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        // Fails with a clear message instead of returning null when the page is absent.
        throw new AssertionError("no page " + type);
    }

    @Test
    public void setPasswordTakesPinTwiceThenAQuestionAndAnAnswer() {
        openFromSettingsCard();
        // The set-password icon opens a dialog whose rows are found by their text.
        HiddenAppsActivity.instance.findViewById(R.id.setPassIv).performClick();
        tap(findText(HiddenAppsActivity.dialog, string(R.string.setPass)));
        ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, nextStartedActivity()).setup().get();
        View pinPage = page(configure, SetPasswordFragment.class);
        enter(pinPage, "1234");
        enter(pinPage, "4321");
        // A second entry that differs gives the mismatch toast; the next two matching entries then
        // move the pager to page 1.
        assertEquals(string(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        enter(pinPage, "1234");
        enter(pinPage, "1234");
        ShadowLooper.idleMainLooper();
        assertEquals(1, ConfigureActivity.pager.getCurrentItem());

        View questionPage = page(configure, SecurityQuestionFragment.class);
        tap(questionPage.findViewById(R.id.doneBtn));
        // Done with no question chosen gives a toast; the page moves on only once a radio button
        // is checked.
        assertEquals(string(R.string.pleaseSelectQue), ShadowToast.getTextOfLatestToast());
        ((RadioButton) questionPage.findViewById(R.id.radio3)).setChecked(true);
        tap(questionPage.findViewById(R.id.doneBtn));
        assertEquals(2, ConfigureActivity.pager.getCurrentItem());

        View answerPage = page(configure, SecurityAnswerFragment.class);
        tap(answerPage.findViewById(R.id.doneBtn));
        // An empty answer is refused with a toast.
        assertEquals(string(R.string.plsProvideAnswer), ShadowToast.getTextOfLatestToast());
        ((EditText) answerPage.findViewById(R.id.editTextAnswer)).setText("Rex");
        tap(answerPage.findViewById(R.id.doneBtn));
        assertEquals("1234", preferences().getString("SAVED_PASSWORD", null));
        // The question is stored as its text, not its position.
        assertEquals(string(R.string.question3), preferences().getString("SAVED_SECURITY_QUE", null));
        assertEquals("Rex", preferences().getString("SAVED_SECURITY_ANS", null));
        assertTrue(preferences().getBoolean("IS_CONFIGURATION_DONE", false));
    }

    @Test
    public void forgotPasswordTakesTheAnswerThenANewPin() {
        // The stored answer is "Rex".
        preferences().edit().putBoolean("IS_CONFIGURATION_DONE", true).putString("SAVED_PASSWORD", "1234")
                .putString("SAVED_SECURITY_ANS", "Rex").apply();
        openFromSettingsCard();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, nextStartedActivity()).setup().get();
        // Forgot password is reached from the lock screen, which stays open underneath.
        tap(findText(lock.getWindow().getDecorView(), string(R.string.forgotPass)));
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, nextStartedActivity()).setup().get();
        EditText answer = reset.findViewById(R.id.editText);
        answer.setText("fido");
        reset.findViewById(R.id.doneBtn).performClick();
        // A wrong answer gives the mismatch toast.
        assertEquals(string(R.string.answerDoesnotMAtch), ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.hintTv).performClick();
        // Tapping the hint shows the first letter of the stored answer after the hint text.
        assertEquals(string(R.string.answerHint) + " R", ((TextView) reset.findViewById(R.id.hintTv)).getText().toString());
        // "rEX" is accepted, so the answer check ignores case.
        answer.setText("rEX");
        reset.findViewById(R.id.doneBtn).performClick();
        ResetPasswordLockScreen newPin = Robolectric.buildActivity(ResetPasswordLockScreen.class, nextStartedActivity()).setup().get();
        enter(newPin.getWindow().getDecorView(), "9876");
        // The new PIN is entered twice, as on the set-password page.
        enter(newPin.getWindow().getDecorView(), "9876");
        assertEquals("9876", preferences().getString("SAVED_PASSWORD", null));
        // Saving finishes both the new-PIN screen and the answer screen.
        assertTrue(newPin.isFinishing() && reset.isFinishing());
        // The lock screen still open from before now accepts the new PIN.
        enter(lock.getWindow().getDecorView(), "9876");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void removePasswordOpensTheListWithoutTheLock() {
        preferences().edit().putBoolean("IS_CONFIGURATION_DONE", true).putString("SAVED_PASSWORD", "1234").apply();
        openFromSettingsCard();
        // Discards the lock screen start so that the final check sees only later starts.
        nextStartedActivity();
        HiddenAppsActivity.instance.findViewById(R.id.setPassIv).performClick();
        tap(findText(HiddenAppsActivity.dialog, string(R.string.removePass)));
        assertEquals(string(R.string.passRemoved), ShadowToast.getTextOfLatestToast());
        // A fresh list activity must start nothing, since no PIN remains.
        Robolectric.buildActivity(HiddenAppsActivity.class).setup();
        assertEquals(null, nextStartedActivity());
    }
}
