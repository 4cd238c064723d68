/*
 * Drives the change-app flow end to end under Robolectric. It installs a fake app, starts the
 * launcher, opens the second dock tile's menu, follows the recorded intent into BindAppActivity
 * and taps the app. It then checks each place the choice lands: the tile's label,
 * Launcher.appList, the toast, the picker's finish and the saved database row.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.bindappactivity.BindAppActivity;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.listeners.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAppTest {
    @Test
    public void changeAppBindsTheTappedAppToTheTile() {
        installApp("com.example.notes", "Notes");
        startLauncher();
        // dockSeat's first child holds the tiles. Index 1 is the second tile, matching index 1 of
        // appList and of the saved apps below.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) HomeFragment.slidingPanel.findViewById(R.id.dockSeat)).getChildAt(0);
        RelativeLayout secondTile = (RelativeLayout) tiles.getChildAt(1);
        secondTile.performLongClick();
        tap(findText(LauncherState.popupLayout, string(R.string.changeApp)));
        Intent started = nextStartedActivity();
        assertEquals(BindAppActivity.class.getName(), started.getComponent().getClassName());

        // The intent the launcher started is replayed into a real picker, because Robolectric
        // records activity starts instead of running them.
        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, started).setup().get();
        // Runs work posted to the main looper so the list rows exist before the search.
        ShadowLooper.idleMainLooper();
        // From the label, its parent's first child's first child is the icon the tap goes to, the
        // same nesting GridAdapter walks.
        TextView label = findText(picker.getWindow().getDecorView(), "Notes");
        ((ViewGroup) ((ViewGroup) label.getParent()).getChildAt(0)).getChildAt(0).performClick();

        assertEquals("Notes", ((TextView) secondTile.getChildAt(1)).getText().toString());
        // The stored package name joins the activity name and the package with "##".
        assertEquals("com.example.notes.Main##com.example.notes", Launcher.appList.get(1).getPackageName());
        assertTrue(picker.isFinishing());
        assertEquals("Notes " + string(R.string.changedAppMsg), ShadowToast.getTextOfLatestToast());
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        // Reads through a new database connection, so the choice must have been persisted, not
        // only held in memory.
        assertEquals("Notes", database.getSavedApps().get(1).getTitle());
        database.close();
    }
}
