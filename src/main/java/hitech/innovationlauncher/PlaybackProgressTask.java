/*
 * Drives the music player's progress display as a self-repeating task. Each run reads
 * Launcher.mediaPlayer, works out the playback position, writes both times to the popup text
 * views, sets the seek bar and stores the position in preferences. When the home player layout has
 * a first child, it also rebuilds the volume dial there. It then posts itself again on
 * Launcher.progressHandler after 100 ms, and once mediaPlayer is null the run does nothing and
 * stops rescheduling.
 */
package hitech.innovationlauncher;

import android.content.Context;
import android.media.AudioManager;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.listeners.HomeFragment;

class PlaybackProgressTask implements Runnable {
    long currentPosition = 0, duration = 0;

    @Override
    public void run() {
        if (Launcher.mediaPlayer != null) {
            // Clears a stale position from an earlier track that lies outside the current track's
            // length.
            if (currentPosition < 0 || currentPosition > Launcher.mediaPlayer
                    .getDuration())
                currentPosition = 0;

            duration = Launcher.mediaPlayer.getDuration();

            if (Launcher.mediaPlayer.isPlaying()) {
                currentPosition = Launcher.mediaPlayer.getCurrentPosition();
            } else {
                // When paused on the first track with FIRST_ROUND set, starts from 0 and clears
                // the flag so this happens only once.
                if (Launcher.currentTrackIndex == 0 &&
                        Launcher.preferences.getBoolean(LauncherState.firstRoundKey, false)) {
                    currentPosition = 0;
                    Launcher.preferences.edit().putBoolean(LauncherState.firstRoundKey,
                            false).apply();
                }
            }

            // A missing seek-bar flag counts as touched, so the player's position is taken and the
            // flag is then cleared.
            if (!Launcher.mediaPlayer.isPlaying() &&
                    Launcher.preferences.getBoolean(LauncherState.isSeekBarTouchedKey, true)) {
                currentPosition = Launcher.mediaPlayer.getCurrentPosition();

                Launcher.preferences.edit().putBoolean(LauncherState.isSeekBarTouchedKey,
                        false).apply();
            }

            // At the end of a track, for example 180000 of 180000 ms, the shown and stored
            // position drops to 0.
            if (duration == currentPosition) {
                Launcher.playbackPosition = 0;
            } else {
                Launcher.playbackPosition = currentPosition;
            }

            Launcher.popupTotalTimeText.setText(LauncherUtils.formatDuration(duration));
            Launcher.popupCurrentTimeText.setText(LauncherUtils.formatDuration(Launcher.playbackPosition));

            int progress = LauncherUtils.getProgressPercent(Launcher.playbackPosition);

            Launcher.progressSeekBar.setProgress(progress);

            // The position is stored every tick, in milliseconds as pausePlayback stores it, so it
            // can be restored later.
            Launcher.preferences.edit().putInt(LauncherState.seekTimerKey, (int) Launcher.playbackPosition).apply();

            RelativeLayout playerLayout = HomeFragment.playerLayout;

            if (playerLayout != null && playerLayout.getChildAt(0) != null) {
                Launcher.audioManager = (AudioManager) Launcher.appContext.getSystemService(Context.AUDIO_SERVICE);

                // The old dial at index 0 is removed and the new one is inserted at 0, which keeps
                // the layout's child order.
                playerLayout.removeViewAt(0);

                playerLayout.addView(HomeFragment.buildVolumeDial(Launcher.appContext,
                        Launcher.screenWidth,
                        Launcher.screenHeight,
                        Launcher.columnWidth,
                        Launcher.themeColor,
                        Launcher.screenWidth/2 +
                                Launcher.screenWidth/10, progress,
                        Launcher.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);

                Launcher.dialTotalTimeText.setText(LauncherUtils.formatDuration(duration));
                Launcher.dialCurrentTimeText.setText(LauncherUtils.formatDuration(Launcher.playbackPosition));
            }

            Launcher.progressHandler.postDelayed(this, 100);
        }
    }
}
