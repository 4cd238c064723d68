/*
 * Moves music playback to the previous track in the shared Launcher playlist. Shuffle picks a
 * random index, and otherwise it steps back one with no wrap-around. The chosen index is saved
 * under songIndexKey. The same API 23 storage-permission gate as the next-track listener applies.
 */
package hitech.innovationlauncher.listeners;

import android.Manifest.permission;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class PreviousSongClickListener implements View.OnClickListener {

    final SharedPreferences preferences;
    final Context context;

    PreviousSongClickListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Each playing path resets playbackPosition to 0, saves the index, then calls playTrack and
     * sets the button to "pause".
     */
    private void playPrevious() {
        // As in the next-track listener, shuffle applies only to a non-empty playlist and can pick
        // the current track again.
        if (preferences.getBoolean(LauncherState.isShuffleOnKey, false) && Launcher.playlist.size() > 0) {
            // randomBelow gets the playlist size, and the range checks guard the index before
            // playTrack uses it.
            int nextIndx = LauncherUtils.randomBelow(Launcher.playlist.size());
            if (nextIndx <= Launcher.playlist.size() && nextIndx >= 0) {
                Launcher.currentTrackIndex = nextIndx;
                Launcher.playbackPosition = 0;

                if (Launcher.playlist.size() > 0 &&
                        Launcher.currentTrackIndex < Launcher.playlist.size()) {

                    LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                    preferences.edit().putInt(LauncherState.songIndexKey, Launcher.currentTrackIndex).apply();
                    Launcher.playText.setText(context.getResources().getString(R.string.pause));

                }
            }
        } else {
            // At index 0, 0-1 >= 0 is false, so the "no previous song" toast shows and nothing
            // changes; there is no wrap to the last track. At index 2, index 1 plays.
            if (Launcher.currentTrackIndex - 1 >= 0) {
                if (Launcher.playlist.size() > 0) {
                    Launcher.currentTrackIndex--;
                    Launcher.playbackPosition = 0;
                    preferences.edit().putInt(LauncherState.songIndexKey, Launcher.currentTrackIndex).apply();

                    LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                    Launcher.playText.setText(context.getResources().getString(R.string.pause));
                } else {
                    // This toast shows when the index could step back but the playlist is empty.
                    Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_previous_song_to_play), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before API 23 storage access is granted at install, so playback goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                playPrevious();
            } else {
                ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{permission.READ_EXTERNAL_STORAGE}, Launcher.permissionRequestCode);
            }
        } else {
            playPrevious();
        }
    }
}
