package hitech.innovationlauncher;

import android.view.View;

import b.p.a.f;

import hitech.innovationlauncher.listeners.HomeFragment;

/**
 * Hides the alphabet index whenever b receives any value other than 1. The null check covers the
 * index not yet existing.
 */
class LauncherPagerListener implements f.f_2 {
    final Launcher launcher;

    LauncherPagerListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void b(int arg0) {
        if (arg0 != 1) {
            if (HomeFragment.alphabetIndex != null)
                HomeFragment.alphabetIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {

    }

    @Override
    public void a(int arg0) {

    }
}
