package hitech.innovationlauncher.listeners;

import android.view.View;

class ViewCycleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // All three views must exist, otherwise the click does nothing.
        if (HomeFragment.powerRow != null &&
                HomeFragment.leftPanel != null &&
                HomeFragment.rightPanel != null) {

            // Separate ifs, not else-if. Exactly one view is expected to be VISIBLE; each visible
            // one triggers its own switch.
            if (HomeFragment.powerRow.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.powerRow, HomeFragment.leftPanel, HomeFragment.rightPanel);
            }

            if (HomeFragment.leftPanel.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.leftPanel, HomeFragment.powerRow, HomeFragment.rightPanel);
            }

            if (HomeFragment.rightPanel.getVisibility() == View.VISIBLE) {
                HomeFragment.animateSwitch(HomeFragment.rightPanel, HomeFragment.leftPanel, HomeFragment.powerRow);
            }
        }
    }
}
