/*
 * Click listener whose onClick is empty; registering it makes a view clickable while its taps do
 * nothing.
 */
package hitech.innovationlauncher.listeners;

import android.view.View;

class NoOpClick implements View.OnClickListener {
    final HomeFragment owner;

    NoOpClick(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {}
}
