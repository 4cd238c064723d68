/*
 * Click handler for a hidden-app row's icon frame. On click it opens the entry at its stored
 * position in the adapter's list, using the adapter's context.
 */
package hitech.innovationlauncher.hiddenapps;

import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class AppIconClickListener implements View.OnClickListener {
    final HiddenAppsAdapter adapter;
    final int position;
    AppIconClickListener(HiddenAppsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.openTarget(adapter.context, adapter.apps.get(position));
    }
}
