/*
 * Reacts to typing in the search field according to the saved LIST_SELECTED_TYPE, which defaults
 * to GRID_TYPE. In grid mode it scrolls to the typed letters. In list mode it filters the apps and
 * hides the side index while a query is present. In both modes the close icon shows only while the
 * text is non-empty.
 */
package hitech.innovationlauncher.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final HomeFragment fragment;

    SearchTextWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The mode is read again on every keystroke, so switching layout takes effect on the next
        // character typed.
        String listSelectedType = HomeFragment.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if (listSelectedType.equals("GRID_TYPE")) {
            if (HomeFragment.sectionOffsets != null && s != null) {
                // scrollToLetter runs only once sectionOffsets has been built.
                fragment.scrollToLetter(s.toString());
            }

            if (s != null && s.toString().isEmpty()) {
                HomeFragment.closeIcon.setVisibility(View.GONE);
            } else {
                HomeFragment.closeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (HomeFragment.appListAdapter != null && HomeFragment.allApps != null) {
                fragment.filterApps(s.toString());
                // The side index is hidden here after filtering, then set again by the empty-text
                // check below.
                HomeFragment.sideIndex.setVisibility(View.GONE);
            }

            // Clearing the query, for example through the close icon, shows the side index again;
            // any non-empty text keeps it hidden.
            if (s != null && s.toString().isEmpty()) {
                HomeFragment.closeIcon.setVisibility(View.GONE);
                HomeFragment.sideIndex.setVisibility(View.VISIBLE);
            } else {
                HomeFragment.closeIcon.setVisibility(View.VISIBLE);
                HomeFragment.sideIndex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //Not used
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Not used
    }
}
