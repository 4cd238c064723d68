package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class SupportClickListener implements View.OnClickListener {

    final Context context;

    SupportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Same action as the help and feedback listeners.
        LauncherUtils.openPowerUsage(context);
    }
}
