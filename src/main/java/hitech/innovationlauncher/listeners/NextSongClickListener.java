/*
 * Advances music playback to the next track in the shared Launcher playlist. With shuffle on, it
 * picks a random index. Otherwise it steps forward one and wraps to the first track after the
 * last. On API 23 and above it plays only if READ_EXTERNAL_STORAGE is granted; otherwise it
 * requests that permission and plays nothing.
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

class NextSongClickListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences preferences;

    NextSongClickListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Every path that plays a track resets playbackPosition to 0 first, so the new track starts
     * from the beginning.
     */
    private void playNext() {
        // Shuffle applies only when the playlist is non-empty. An empty list falls into the
        // sequential branch, which then shows the "no song" toast.
        if (preferences.getBoolean(LauncherState.isShuffleOnKey, false) && Launcher.playlist.size() > 0) {
            // randomBelow gets the playlist size. The range checks after it guard the index before
            // playTrack uses it, and shuffle may pick the current track again.
            int nextIndx = LauncherUtils.randomBelow(Launcher.playlist.size());
            if (nextIndx <= Launcher.playlist.size() && nextIndx >= 0) {
                Launcher.currentTrackIndex = nextIndx;
                Launcher.playbackPosition = 0;

                if (Launcher.playlist.size() > 0 && Launcher.currentTrackIndex < Launcher.playlist.size()) {
                    LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                    Launcher.playText.setText(context.getResources().getString(R.string.pause));
                }
            }
        } else {
            // Sequential step: with 3 tracks and index 1, 1+1 < 3 is true, so index 2 plays. At
            // index 2, 2+1 < 3 is false, so it wraps to 0.
            if (Launcher.currentTrackIndex + 1 < Launcher.playlist.size()) {
                Launcher.currentTrackIndex++;
                Launcher.playbackPosition = 0;

                if (Launcher.playlist.size() > 0 && Launcher.currentTrackIndex >= 0) {
                    LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
                }
                // The play button shows "pause" after a forward step, because a track is now
                // playing.
                Launcher.playText.setText(context.getResources().getString(R.string.pause));
            } else {
                // Only the wrap-around path saves the new index under songIndexKey, and it leaves
                // the play button's text as it was.
                if (Launcher.playlist.size() > 0) {
                    Launcher.currentTrackIndex = 0;
                    Launcher.playbackPosition = 0;
                    preferences.edit().putInt(LauncherState.songIndexKey, Launcher.currentTrackIndex).apply();
                    LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before API 23 the storage permission is granted at install, so playback goes ahead
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                playNext();
            } else {
                ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{permission.READ_EXTERNAL_STORAGE}, Launcher.permissionRequestCode);
            }
        } else {
            playNext();
        }

    }
}
