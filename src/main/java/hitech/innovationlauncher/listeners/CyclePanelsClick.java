package hitech.innovationlauncher.listeners;

import android.view.View;

class CyclePanelsClick implements View.OnClickListener {
    final HomeFragment owner;

    CyclePanelsClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // All three panels must exist. A click before they are assigned does nothing.
        if (HomeFragment.firstPanel == null || HomeFragment.secondPanel == null || HomeFragment.thirdPanel == null) return;
        // These are independent ifs, not else-ifs, and each reads visibility after any earlier
        // animateSwitch, so their order matters.
        if (HomeFragment.firstPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.firstPanel,HomeFragment.secondPanel,HomeFragment.thirdPanel);
        }
        if (HomeFragment.secondPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.secondPanel,HomeFragment.firstPanel,HomeFragment.thirdPanel);
        }
        if (HomeFragment.thirdPanel.getVisibility() == View.VISIBLE) {
            HomeFragment.animateSwitch(HomeFragment.thirdPanel,HomeFragment.secondPanel,HomeFragment.firstPanel);
        }
    }
}
