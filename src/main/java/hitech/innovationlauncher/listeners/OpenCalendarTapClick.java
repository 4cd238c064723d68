/*
 * Click listener that opens a calendar app by passing a fixed candidate list to
 * LauncherUtils.openTarget. On systems that grant permissions at run time, it first checks for
 * READ_CALENDAR.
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

class OpenCalendarTapClick implements View.OnClickListener {
    final Context context;

    OpenCalendarTapClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // If launching throws ActivityNotFoundException it is ignored, so the tap silently does
        // nothing when no listed activity is found.
        try {
            // READ_CALENDAR is checked at run time only from API 23 (M). Earlier systems hold it
            // from install, so the else branch opens the calendar without checking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);

                // Without the grant, the permission is requested via Launcher.mainActivity using
                // Launcher.permissionRequestCode, and the calendar stays closed for this tap.
                if (hasCalendarPermission == PackageManager.PERMISSION_GRANTED) {
                    // The string holds |-separated candidates, each in the form activity##package.
                    LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                } else
                    ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{Manifest.permission.READ_CALENDAR}, Launcher.permissionRequestCode);
            } else {
                LauncherUtils.openTarget(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        } catch (ActivityNotFoundException e) {}
    }
}
