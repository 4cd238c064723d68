/*
 * Runs periodically on the UI handler to refresh the home screen's live data. When the saved day
 * no longer matches today, it rewrites the date labels, rebuilds the week row and reloads
 * settings. Every run it also refreshes storage sizes, the Bluetooth, airplane and Wi-Fi labels,
 * and the battery gauge. It then reposts HomeFragment.refreshTask after 3 seconds. All state is
 * read from and written to HomeFragment's static fields, and each view is null-checked because it
 * may not exist yet.
 */
package hitech.innovationlauncher.listeners;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class ClockRefreshRunnable implements Runnable {

    @Override
    public void run() {
        // Refresh the date views once the day changes
        if (HomeFragment.prefs != null && HomeFragment.prefs.getInt(LauncherState.savedDateKey, 32) != Integer.valueOf(LauncherUtils.getDayOfMonthEnglish())) {
            // Saving the new day first means the block runs once per day change, not on every
            // tick.
            HomeFragment.prefs.edit().putInt(LauncherState.savedDateKey, Integer.valueOf(LauncherUtils.getDayOfMonthEnglish())).apply();
            if (HomeFragment.monthLabel != null) {
                HomeFragment.monthLabel.setText(LauncherUtils.getShortMonth());
            }
            if (HomeFragment.dayOfMonthLabel != null) {
                HomeFragment.dayOfMonthLabel.setText(LauncherUtils.getDayOfMonthEnglish());
            }
            if (HomeFragment.yearLabel != null) {
                HomeFragment.yearLabel.setText(LauncherUtils.getYear());
            }

            // Child 4 of calendarPanel is taken to be the week row. It is replaced in place at the
            // same index, with height screenHeight / 12 (for example, 2400 px gives 200 px).
            if (HomeFragment.calendarPanel != null && HomeFragment.calendarPanel.getChildAt(4) != null && HomeFragment.typeface != null) {
                HomeFragment.calendarPanel.removeViewAt(4);
                HomeFragment.calendarPanel.addView(HomeFragment.buildWeekRow(HomeFragment.screenWidth, HomeFragment.screenHeight / 12, HomeFragment.accentColor, HomeFragment.context, HomeFragment.unit, HomeFragment.typeface), 4);
            }

            if (HomeFragment.cityText != null) {
                HomeFragment.refreshSettings();
            }
        }

        if (HomeFragment.context != null) {
            if (HomeFragment.totalStorageText != null && HomeFragment.usedStorageText != null && HomeFragment.freeStorageText != null) {
                long total = LauncherUtils.getTotalStorageBytes();
                long free = LauncherUtils.getAvailableStorageBytes();
                // Used space is derived as total minus available; for example, 64 GB total and 20
                // GB free shows 44 GB used.
                long used = total - free;

                HomeFragment.totalStorageText.setText(LauncherUtils.formatFileSize(total));
                HomeFragment.usedStorageText.setText(LauncherUtils.formatFileSize(used));
                HomeFragment.freeStorageText.setText(LauncherUtils.formatFileSize(free));
            }

            if (HomeFragment.bluetoothText != null) {
                if (LauncherUtils.isBluetoothEnabled(HomeFragment.context)) {
                    HomeFragment.bluetoothText.setText(HomeFragment.context.getResources().getString(R.string.on));
                } else {
                    HomeFragment.bluetoothText.setText(HomeFragment.context.getResources().getString(R.string.off));
                }
            }

            if (HomeFragment.airplaneText != null) {
                if (LauncherUtils.isAirplaneModeOn(HomeFragment.context)) {
                    HomeFragment.airplaneText.setText(HomeFragment.context.getResources().getString(R.string.on));
                } else {
                    HomeFragment.airplaneText.setText(HomeFragment.context.getResources().getString(R.string.off));
                }
            }

            if (HomeFragment.wifiText != null) {
                if (LauncherUtils.isWifiEnabled(HomeFragment.context)) {
                    HomeFragment.wifiText.setText(HomeFragment.context.getResources().getString(R.string.on));
                } else {
                    HomeFragment.wifiText.setText(HomeFragment.context.getResources().getString(R.string.off));
                }
            }

            // Child 5 of statusLayout is the battery gauge. It is rebuilt only when the level
            // differs from the cached batteryLevel, and the cache is then updated so the next tick
            // skips the rebuild.
            if (HomeFragment.batteryLevel != LauncherUtils.getBatteryLevel(HomeFragment.context)) {
                if (HomeFragment.statusLayout != null && HomeFragment.statusLayout.getChildAt(5) != null) {
                    HomeFragment.statusLayout.removeViewAt(5);
                    HomeFragment.statusLayout.addView(HomeFragment.buildBatteryGauge(HomeFragment.context, HomeFragment.screenWidth, HomeFragment.screenHeight, HomeFragment.unit, HomeFragment.accentColor, HomeFragment.typeface, LauncherUtils.isCharging(HomeFragment.context)), 5);
                }
                HomeFragment.batteryLevel = LauncherUtils.getBatteryLevel(HomeFragment.context);
            }

            // Charging state is tracked separately. If level and charging both change in one tick,
            // the gauge is rebuilt twice.
            if (HomeFragment.charging != LauncherUtils.isCharging(HomeFragment.context)) {
                if (HomeFragment.statusLayout != null && HomeFragment.statusLayout.getChildAt(5) != null) {
                    HomeFragment.statusLayout.removeViewAt(5);
                    HomeFragment.statusLayout.addView(HomeFragment.buildBatteryGauge(HomeFragment.context, HomeFragment.screenWidth, HomeFragment.screenHeight, HomeFragment.unit, HomeFragment.accentColor, HomeFragment.typeface, LauncherUtils.isCharging(HomeFragment.context)), 5);
                }
                HomeFragment.charging = LauncherUtils.isCharging(HomeFragment.context);
            }
        }

        // Reposting at the end keeps the refresh loop going every 3000 ms, as long as refreshTask
        // runs this code.
        HomeFragment.uiHandler.postDelayed(HomeFragment.refreshTask, 3000);
    }
}
