package hitech.innovationlauncher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hitech.innovationlauncher.listeners.HomeFragment;

/**
 * Hides the alphabet index whenever onPageScrollStateChanged receives any state other than
 * SCROLL_STATE_DRAGGING. The null check covers the index not yet existing.
 */
class LauncherPagerListener implements ViewPager.OnPageChangeListener {
    final Launcher launcher;

    LauncherPagerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_DRAGGING) {
            if (HomeFragment.alphabetIndex != null)
                HomeFragment.alphabetIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
