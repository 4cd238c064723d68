/*
 * Click handler for the text beside the lock icon. It does the same as the lock icon's handler: it
 * passes the view, position and label to HiddenAppsAdapter.unhideApp.
 */
package hitech.innovationlauncher.hiddenapps;

import android.view.View;

class UnhideLabelClickListener implements View.OnClickListener {
    final HiddenAppsAdapter adapter;
    final int position;
    final String label;
    UnhideLabelClickListener(HiddenAppsAdapter adapter, int position, String label){
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }
    @Override
    public void onClick(View view) {
        adapter.unhideApp(view, position, label);
    }
}
