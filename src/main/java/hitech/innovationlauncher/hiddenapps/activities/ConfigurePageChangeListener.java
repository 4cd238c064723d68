/*
 * Page listener for the configure pager that fills the security answer page's question view with
 * the saved question, so that page shows the stored choice while it is on screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import hitech.innovationlauncher.hiddenapps.passcode.SecurityAnswerFragment;

class ConfigurePageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final ConfigureActivity activity;

    ConfigurePageChangeListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    // Shows the saved security question while the third page scrolls into view
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 2) {
            // Falls back to "None" when no question is saved, and runs on every scroll callback
            // while position is 2, not once per page selection.
            String securityQuestion = activity.prefs.getString("SAVED_SECURITY_QUE", "None");
            SecurityAnswerFragment.selectedQuestionView.setText(securityQuestion);
        }
    }

    @Override
    public void onPageSelected(int value) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}
