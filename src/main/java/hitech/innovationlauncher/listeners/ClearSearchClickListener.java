/*
 * Clears the search: it hides the close icon and empties the static search field.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ClearSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.closeIcon.setVisibility(View.GONE);
        HomeFragment.searchField.setText("");
    }

}
