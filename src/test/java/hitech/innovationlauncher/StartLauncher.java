/*
 * A single test that starts a WeatherServer routed to this process, builds the Launcher activity
 * and idles the main looper so posted work runs. It then draws the window's decor view into an
 * ARGB_8888 bitmap using native graphics mode and writes it as a PNG to target/launcher.png. The
 * server is stopped at the end of the test.
 */
package hitech.innovationlauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import weatherserver.WeatherServer;

/**
 * The host's part of the start: Robolectric starts Launcher, the HOME activity, and its window is
 * drawn into target/launcher.png. The weather API is the stand-in server on 127.0.0.1, reached
 * through the JVM's HTTPS proxy setting. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AtNameResources.class)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        WeatherServer weather = new WeatherServer(0);
        weather.serveThisProcess();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper();
        View window = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out. Bitmap.createBitmap
        // throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/launcher.png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        weather.stop();
    }
}
