/*
 * Click handler for the lock icon of a hidden-app row. It forwards the clicked view, whose tag
 * unhideApp reads, together with the row position and label.
 */
package hitech.innovationlauncher.hiddenapps;

import android.view.View;

class UnhideClickListener implements View.OnClickListener {
    final HiddenAppsAdapter adapter;
    final int position;
    final String label;
    UnhideClickListener(HiddenAppsAdapter adapter, int position, String label){
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }
    @Override
    public void onClick(View view) {
        adapter.unhideApp(view, position, label);
    }
}
