/*
 * Holds one app entry's title, subtitle, package name, icon path, color and position index as
 * plain mutable fields. Only the title can be set from outside the package; the other setters are
 * package-private, so entries can only be filled in by code in this database package.
 */
package hitech.innovationlauncher.database;

/**
 * An app entry with its title, subtitle, package name, icon path, color and index.
 */
public class AppItem {
    private String title;
    private String subtitle;
    private String packageName;
    private String iconPath;
    private int color;
    private int index;

    public String getTitle(){
        return this.title;
    }

    /**
     * Package-private, so only code in this package can change an item's position.
     */
    void setIndex(int index) {
        this.index = index;
    }

    public String getPackageName(){
        return this.packageName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getIndex() {
        return this.index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    void setColor(int color) {
        this.color = color;
    }

    void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
