/*
 * Helpers shared by the launcher tests: they start the activity, add fake installed apps to
 * Robolectric's package manager, find views built in code and read back started activities. The
 * finders walk the tree depth first, root before children, so the first match in child order wins;
 * tests rely on each name or text being unique under the root they pass. waitForDrawer combines
 * real sleeps with looper idling because the drawer loads off the main thread.
 */
package hitech.innovationlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hitech.innovationlauncher.listeners.HomeFragment;

import java.time.Duration;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the launcher as the program does and finds its code-built views by their text.
 */
public class LauncherTestSupport {
    /**
     * Mode 0 is MODE_PRIVATE. The tests read the launcher's list-mode key from this file.
     */
    public static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hitech.innovationlauncher", 0);
    }

    public static Launcher startLauncher() {
        // setup runs create, start, resume and visible. Idling afterwards runs whatever those
        // steps posted.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    /**
     * The first view under root, root included, that matches, or null.
     */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The first TextView under root whose text is text, or null.
     */
    public static TextView findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too.
        return (TextView) find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /**
     * Installs packageName with one launchable activity, packageName + ".Main", named label.
     */
    public static void installApp(String packageName, String label) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The label is set on both the activity and its application, so either lookup returns the
        // name. The MAIN/LAUNCHER filter makes the activity show up in launcher queries.
        ActivityInfo activity = packageManager.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    /** The drawer reloads in the background: waits for it, a second at most. */
    public static void waitForDrawer(String app, boolean listed) throws InterruptedException {
        // Polls at most 20 times, each a 50 ms real sleep followed by a 50 ms looper idle, about a
        // second in all. The sleep gives the background load time to finish, and the idle delivers
        // what it posted to the main thread.
        for (int i = 0; i < 20 && (findText(HomeFragment.appList, app) != null) != listed; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The app name is used as the message, so a timeout reports which app was expected or not
        // expected.
        assertEquals(app, listed, findText(HomeFragment.appList, app) != null);
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The first view under root whose click listener's class is named listener, or null: code-built
     * buttons without text are told apart by it.
     */
    public static View withListener(View root, String listener) {
        // Matching is by the listener's simple class name, so only named listener classes can be
        // told apart this way.
        return find(root, view -> shadowOf(view).getOnClickListener() != null
                && shadowOf(view).getOnClickListener().getClass().getSimpleName().equals(listener));
    }

    /**
     * Taps view as a finger would: the tap goes to it or, when it takes none, to the nearest
     * parent that does.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Pending main-looper work runs right after the click, so its effects can be checked at
        // once.
        ShadowLooper.idleMainLooper();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
