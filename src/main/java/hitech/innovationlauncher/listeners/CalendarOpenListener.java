/*
 * Opens a calendar app when its view is clicked. On API 23 and above, READ_CALENDAR must already
 * be granted; otherwise the click only asks for that permission, and a later click does the
 * opening. A missing calendar app is caught, so the click then does nothing.
 */
package hitech.innovationlauncher.listeners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherUtils;

class CalendarOpenListener implements View.OnClickListener {

    final Context context;

    CalendarOpenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // Runtime permissions exist only from API 23 (M). Older releases take the else branch
            // and open the calendar directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // The target is one string of '|'-separated entries, each written as
                    // activity##package. openTarget receives the whole list at once.
                    LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                            "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                            "com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|" +
                            "com.bbk.calendar.Launcher##com.bbk.calendar");
                }else {
                    // This click opens nothing. The request goes through the static
                    // Launcher.mainActivity with request code 23, and the user has to tap again
                    // after granting.
                    ActivityCompat.requestPermissions(Launcher.mainActivity,
                            new String[]{Manifest.permission.READ_CALENDAR},
                            23);
                }
            } else {
                // The candidate list here must be kept identical to the one in the permitted
                // branch above.
                LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                        "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|" +
                        "com.bbk.calendar.Launcher##com.bbk.calendar");
            }

        } catch(ActivityNotFoundException e) {
            // No calendar app available
        }
    }
}
