/*
 * Toggles music playback from a tap, first making sure storage read permission is held on Android
 * 6.0 and later; playback state and the label and cover views live in static fields of Launcher.
 */
package hitech.innovationlauncher.listeners;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

class PlayPauseListener implements View.OnClickListener {
    final Context context;

    PlayPauseListener(Context context) {
        this.context = context;
    }

    /**
     * Pauses when the player is running; otherwise resumes the track at currentTrackIndex if the
     * playlist is non-empty and the index is not negative, and else shows a toast.
     */
    private void playOrPause() {
        if (Launcher.mediaPlayer.isPlaying()) {
            LauncherUtils.pausePlayback(context);
            Launcher.playText.setText(context.getResources().getString(R.string.play));
            // Stops any running animation on the cover image while paused.
            Launcher.coverImage.clearAnimation();
        } else {
            if (Launcher.playlist.size() > 0 && Launcher.currentTrackIndex >= 0) {
                LauncherUtils.playTrack(Launcher.currentTrackIndex, Launcher.playlist);
                Launcher.playText.setText(context.getResources().getString(R.string.pause));
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Zero is PackageManager.PERMISSION_GRANTED; when the permission is not granted, the
            // request is sent and this tap neither plays nor pauses.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                ActivityCompat.requestPermissions(Launcher.mainActivity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, Launcher.permissionRequestCode);
            } else {
                playOrPause();
            }
        } else {
            playOrPause();
        }
    }
}
