/*
 * Click handler for a hidden-app row's name text. On click it passes the adapter's context and the
 * entry at its stored position to LauncherUtils.openTarget.
 */
package hitech.innovationlauncher.hiddenapps;

import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class AppLaunchClickListener implements View.OnClickListener {
    final HiddenAppsAdapter adapter;
    final int position;
    AppLaunchClickListener(HiddenAppsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        LauncherUtils.openTarget(adapter.context, adapter.apps.get(position));
    }
}
