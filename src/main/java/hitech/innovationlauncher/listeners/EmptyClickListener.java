/*
 * Click listener whose taps do nothing; the HomeFragment passed in is only stored.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    EmptyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No implementation needed
    }
}
