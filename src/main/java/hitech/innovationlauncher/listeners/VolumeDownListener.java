/*
 * Lowers the volume one step with the system feedback sound on tap, but only while
 * Launcher.mediaPlayer is playing and HomeFragment.audioManager is set.
 */
package hitech.innovationlauncher.listeners;

import android.media.AudioManager;
import android.view.View;

import hitech.innovationlauncher.Launcher;

class VolumeDownListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (Launcher.mediaPlayer.isPlaying()) {
            if (HomeFragment.audioManager != null) {
                HomeFragment.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }
}
