package hitech.innovationlauncher.listeners;

import android.view.View;

class CyclePanelsReverseClick implements View.OnClickListener {
    final HomeFragment owner;

    CyclePanelsReverseClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A click before all three panels are assigned does nothing.
        if (HomeFragment.firstPanel == null || HomeFragment.secondPanel == null || HomeFragment.thirdPanel == null) return;
        // The checks run first, third, second, unlike the forward listener. Each sees the
        // visibility left by any earlier animateSwitch.
        if (HomeFragment.firstPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.firstPanel,HomeFragment.thirdPanel,HomeFragment.secondPanel);
        }
        if (HomeFragment.thirdPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.thirdPanel,HomeFragment.firstPanel,HomeFragment.secondPanel);
        }
        if (HomeFragment.secondPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.secondPanel,HomeFragment.thirdPanel,HomeFragment.firstPanel);
        }
    }
}
