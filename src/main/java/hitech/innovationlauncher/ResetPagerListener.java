/*
 * Sends the launcher's pager back to its first page when the home key is pressed; the recent-apps
 * key is ignored.
 */
package hitech.innovationlauncher;

import hitech.innovationlauncher.receivers.HomeKeyListener;

class ResetPagerListener implements HomeKeyListener {
    final Launcher launcher;

    ResetPagerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onRecentAppsPressed() {

    }

    @Override
    public void onHomeKeyPressed() {
        if (Launcher.viewPager != null && Launcher.viewPager.getCurrentItem() != 0)
            Launcher.viewPager.setCurrentItem(0);
    }
}
