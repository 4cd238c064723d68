package hitech.innovationlauncher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hitech.innovationlauncher.listeners.HomeFragment;

/**
 * Hides the alphabet index whenever onPageScrollStateChanged receives any value other than 1. The null check covers the
 * index not yet existing.
 */
class LauncherPagerListener implements ViewPager.OnPageChangeListener {
    final Launcher launcher;

    LauncherPagerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (arg0 != 1) {
            if (HomeFragment.alphabetIndex != null)
                HomeFragment.alphabetIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }
}
