/*
 * Click listener that launches a calendar app via LauncherUtils.openTarget, choosing from a fixed
 * list of candidate activities. On systems with run-time permissions, it first checks that
 * READ_CALENDAR is granted.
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

class OpenCalendarClick implements View.OnClickListener {
    final Context context;

    OpenCalendarClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // An ActivityNotFoundException during the launch is swallowed, leaving the tap with no
        // effect when no candidate activity exists.
        try {
            // On API 23 (M) and above the READ_CALENDAR grant must be checked at run time. Older
            // systems grant it at install and go straight to the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);

                // When the permission is missing, the request goes through Launcher.mainActivity
                // with Launcher.permissionRequestCode, and nothing is opened on this tap.
                if (hasCalendarPermission == PackageManager.PERMISSION_GRANTED) {
                    // Candidates in the target string are separated by |, each formed as
                    // activity##package.
                    LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                } else
                    ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{Manifest.permission.READ_CALENDAR}, Launcher.permissionRequestCode);
            } else {
                LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        } catch (ActivityNotFoundException e) {}
    }
}
