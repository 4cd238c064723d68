/*
 * Refreshes the shared statics for this screen and groups the launchable apps into sections keyed
 * by a one-character heading. It then shows the sections in a black ListView through
 * AppGridAdapter. Sections keep the order in which getLaunchableApps returns the apps, because the
 * map is a LinkedHashMap.
 */
package hitech.innovationlauncher.bindappactivity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.apps.AppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the launchable apps, grouped by first letter, for the dock tile being changed; a tap on an
 * app binds it (AppGridAdapter.onClick). The statics size and colour this package's adapters, and
 * start out as the launcher's own, since the home drawer's list uses AppListAdapter too.
 */
public class BindAppActivity extends Activity {
    /**
     * These initialisers run once, when the class loads, and copy whatever Launcher's statics hold
     * at that moment; onCreate overwrites them.
     */
    public static int screenWidth = Launcher.screenWidth;
    public static int tilePadding = Launcher.screenWidth / 100;
    public static String iconColor = Launcher.themeColor;
    public static Typeface typeface = Launcher.typeface;
    /**
     * Set in onCreate to the most recently created picker.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Refreshed before the list and adapter are built, so this screen uses the device's
        // current width, theme colour and typeface instead of the values copied at class load.
        screenWidth = LauncherUtils.getScreenWidth(this);
        // One hundredth of the width: a 1080-pixel screen gives 10.
        tilePadding = screenWidth / 100;
        iconColor = LauncherUtils.getThemeColor(this);
        typeface = LauncherUtils.getAppTypeface(this, LauncherUtils.getPreferences(this));

        LinkedHashMap<String, ArrayList<AppInfo>> sections = new LinkedHashMap<>();
        for (AppInfo app : LauncherUtils.getLaunchableApps(this)) {
            // An empty name goes under "."; any other name goes under its first character
            // uppercased, so "notes" goes under "N".
            String section = app.getName().isEmpty() ? "." : app.getName().substring(0, 1).toUpperCase();
            // Every leading digit shares one "#" section, so "7zip" and "2048" group together.
            if (Character.isDigit(section.charAt(0))) section = "#";
            // A section's list is created the first time its key appears; later apps with that key
            // append to it.
            if (!sections.containsKey(section)) sections.put(section, new ArrayList<AppInfo>());
            sections.get(section).add(app);
        }
        ListView list = new ListView(this);
        list.setBackgroundColor(Color.BLACK);
        // The LinkedHashMap is accepted where AppGridAdapter asks for a HashMap, and it keeps its
        // insertion order.
        list.setAdapter(new AppGridAdapter(this, sections, screenWidth, iconColor));
        setContentView(list);
    }
}
