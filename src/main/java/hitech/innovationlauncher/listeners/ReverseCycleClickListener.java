package hitech.innovationlauncher.listeners;

import android.view.View;

class ReverseCycleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // All three views must exist, otherwise the click does nothing.
        if (HomeFragment.powerRow != null &&
                HomeFragment.leftPanel != null &&
                HomeFragment.rightPanel != null) {

            // Same as ViewCycleClickListener but rightPanel is checked before leftPanel. Each
            // visible view triggers its own switch.
            if (HomeFragment.powerRow.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.powerRow, HomeFragment.rightPanel, HomeFragment.leftPanel);
            }

            if (HomeFragment.rightPanel.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.rightPanel, HomeFragment.powerRow, HomeFragment.leftPanel);
            }

            if (HomeFragment.leftPanel.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.leftPanel, HomeFragment.rightPanel, HomeFragment.powerRow);
            }
        }
    }
}
