package hitech.innovationlauncher;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import hitech.innovationlauncher.database.AppItem;
import hitech.innovationlauncher.database.LauncherDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherDatabaseTest {
    @Test
    public void seedsFourDockTilesAndRebindsOne() {
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication());
        database.open();
        List<AppItem> tiles = database.getSavedApps();
        assertEquals(4, tiles.size());
        assertEquals("Gmail", tiles.get(1).getTitle());
        database.updateSavedApp(2, "Clock", "com.android.deskclock");
        assertEquals("com.android.deskclock", database.getSavedApps().get(1).getPackageName());
        database.close();
    }
}
