/*
 * Orders AppInfo entries by name using a default-locale Collator, so sorting follows language
 * rules rather than raw character codes.
 */
package hitech.innovationlauncher;

import hitech.innovationlauncher.apps.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        return collator.compare(app1.getName(), app2.getName());
    }
}
