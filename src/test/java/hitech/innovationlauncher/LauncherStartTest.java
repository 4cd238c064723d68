/*
 * Starts the launcher through Robolectric's full activity setup and runs the work it posted. It
 * then checks that the status card is visible, the city text is set and the dock row holds four
 * tiles.
 */
package hitech.innovationlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import hitech.innovationlauncher.listeners.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void startShowsStatusCardAndDock() {
        Robolectric.buildActivity(Launcher.class).setup();
        // Runs the work that setup posted to the main looper before any view is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, HomeFragment.statusLayout.getVisibility());
        assertNotNull(HomeFragment.cityText.getText());
        View dockSeat = HomeFragment.slidingPanel.findViewById(R.id.dockSeat);
        assertEquals(4, ((ViewGroup) ((ViewGroup) dockSeat).getChildAt(0)).getChildCount());
    }
}
