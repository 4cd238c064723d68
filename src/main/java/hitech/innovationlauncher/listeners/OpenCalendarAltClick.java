/*
 * Click listener that opens a calendar app through LauncherUtils.openTarget, using a fixed list of
 * candidate activities. Where permissions are granted at run time, it first makes sure
 * READ_CALENDAR has been granted.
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

class OpenCalendarAltClick implements View.OnClickListener {
    final Context context;

    OpenCalendarAltClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // ActivityNotFoundException from the launch is caught and dropped, so a tap with no
        // matching calendar activity does nothing.
        try {
            // From API 23 (M) READ_CALENDAR is checked at run time. Below that it is granted at
            // install, so the else branch opens the calendar directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);

                // If the permission is not granted, it is requested through Launcher.mainActivity
                // with Launcher.permissionRequestCode, and this tap does not open the calendar.
                if (hasCalendarPermission == PackageManager.PERMISSION_GRANTED) {
                    // The target string lists candidates separated by |, each written as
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
