/*
 * A click listener whose only action is LauncherUtils.openAlarms. It keeps no state besides its
 * context, so one instance can serve several views.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;

class OpenAlarmsClick implements View.OnClickListener {
    /**
     * Held strongly, so the context stays reachable for as long as a view holds this listener.
     */
    final Context context;

    OpenAlarmsClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Calls LauncherUtils.openAlarms with the context captured at construction.
        LauncherUtils.openAlarms(context);
    }
}
