/*
 * Holds one ResolveInfo, its ApplicationInfo and the PackageManager. Label and icon are filled
 * only when loadLabel or loadIcon is called; until then the label is empty and the icon null.
 * getName serves sorting and grouping and prefers a sort name set from outside, while getLabel and
 * getAppName always give the loaded label.
 */
package hitech.innovationlauncher.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One launchable activity: its label, icon, and the name it is sorted by.
 */
public class AppInfo {
    private final PackageManager packageManager;
    private final ApplicationInfo applicationInfo;
    private final ResolveInfo resolveInfo;
    /**
     * Starts empty rather than null, so getName and getAppName return a non-null string even
     * before loadLabel runs.
     */
    private String label = "";
    /**
     * Null until setSortName is called; after that getName uses it in place of the label.
     */
    private String sortName;
    /**
     * Null until loadIcon runs.
     */
    private Drawable icon;

    public AppInfo(Context context, ApplicationInfo applicationInfo, ResolveInfo resolveInfo) {
        this.packageManager = context.getPackageManager();
        this.applicationInfo = applicationInfo;
        this.resolveInfo = resolveInfo;
    }

    public void loadIcon() {
        // Each call loads the icon again through the package manager.
        icon = resolveInfo.loadIcon(packageManager);
    }

    /**
     * Falls back to the application's label, and to "" when neither has one.
     */
    public void loadLabel() {
        CharSequence loaded = resolveInfo.loadLabel(packageManager);
        if (loaded == null) loaded = applicationInfo.loadLabel(packageManager);
        label = loaded == null ? "" : loaded.toString();
    }

    public String getLabel() {
        return label;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * The name apps are sorted and grouped by: the sort name once set, else the label.
     */
    public String getName() {
        return sortName != null ? sortName : label;
    }

    /**
     * Unlike getName, ignores any sort name.
     */
    public String getAppName() {
        return label;
    }

    public String getActivityName() {
        return resolveInfo.activityInfo.name;
    }

    public String getPackageName() {
        return resolveInfo.activityInfo.packageName;
    }
}
