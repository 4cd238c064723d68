package hitech.innovationlauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Watcher For Intent Filter Action Close System Dialogs
 */
public class HomeKeyWatcher {

    private Context context;
    private IntentFilter filter;
    private HomeKeyListener listener;
    private DialogReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Un Register Home Key Watcher
     */
    public void unregister() {
        // Register and unregister do nothing until setListener has created a receiver.
        if (receiver != null) {
            // The platform throws IllegalArgumentException if this receiver is not currently
            // registered, so unregister must not run twice or before register.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Sets the listener and creates the receiver.
     *
     * @param listener
     */
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        // The receiver is made on the first call and kept, so a registered one stays reachable to
        // unregister; it reads the listener on each broadcast.
        if (receiver == null) receiver = new DialogReceiver();
    }

    /**
     * Register Home Key Watcher
     */
    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    class DialogReceiver extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The system puts the cause of the close in the "reason" extra; broadcasts without
                // it are ignored.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    // Only "homekey" and "recentapps" reach the listener; other reasons such as
                    // "globalactions" are only logged.
                    if (listener != null) {
                        // Home键被点击
                        if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                            listener.onHomeKeyPressed();
                        }
                        // 长按 Home键
                        else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }

    }

}
