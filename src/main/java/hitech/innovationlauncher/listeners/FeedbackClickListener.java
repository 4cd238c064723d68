package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class FeedbackClickListener implements View.OnClickListener {

    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Same action as the help and support listeners.
        LauncherUtils.openPowerUsage(context);
    }
}
