/*
 * Robolectric tests of the launcher's music player, checked through the static fields on Launcher
 * (mediaPlayer, playlist, currentTrackIndex and the text views) that every assertion reads. A
 * provider registered under the "media" authority serves a song table, and startWithSongs fills
 * that table, starts the launcher and waits until the playlist is on screen. press clicks a player
 * control on the home fragment's player layout, found by its listener name, and then drains the
 * main looper. Because the player field is static, newProcess clears it before each test. The
 * tests cover storage permission, play and pause, next and previous, empty-list toasts, picking
 * from the overlay, completion with repeat and shuffle, seeking and the volume keys.
 */
package hitech.innovationlauncher;

import static hitech.innovationlauncher.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import hitech.innovationlauncher.listeners.HomeFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /** The host's media store: the songs on this device, as MediaStore's audio table gives them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row is {title, artist}. The field is static so the provider instance that
         * Robolectric creates reads what startWithSongs stored, and it is empty by default.
         */
        static String[][] songs = {};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // uri, projection, selection and sort are all ignored, so every query returns these
            // seven columns and one row per song. Row i gets id i+1, a duration of "200000", path
            // /music/i.mp3 and album id 10+i; for example, the second song is id 2, /music/1.mp3,
            // album 11. The path matches the data source that startWithSongs registers with the
            // shadow player.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID});
            for (int i = 0; i < songs.length; i++) {
                cursor.addRow(new Object[]{i + 1, songs[i][0], songs[i][1], "200000", "/music/" + i + ".mp3", "Album", 10 + i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The table is only read: insert returns null, and delete and update report 0 rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The host's part: the platform's adjustVolume moves the stream that is playing, music here;
     * Robolectric's audio manager ignores it.
     */
    @Implements(AudioManager.class)
    public static class PlayingStreamAudio extends ShadowAudioManager {
        @Implementation
        protected void adjustVolume(int direction, int flags) {
            // Any adjustment of the suggested stream goes to STREAM_MUSIC with the same direction
            // and flags, so each volume key press moves the music volume by one step, which
            // volumeKeysChangeTheMusicVolumeWhilePlaying counts on.
            adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        }
    }

    /**
     * A new process has no player yet: the launcher creates it when it starts. Before a song is
     * loaded the platform's player reports a duration of 0; Robolectric's needs that said.
     */
    @Before
    public void newProcess() {
        // The field is static and outlives a test in the same JVM. Clearing it makes the launcher
        // create its player afresh.
        Launcher.mediaPlayer = null;
        // Media info for this source is registered before any player exists, because the create
        // listener below hands the source to every new shadow player. MediaInfo(0, 0) means a
        // duration of 0 and no preparation delay.
        DataSource nothingYet = DataSource.toDataSource("nothing yet");
        ShadowMediaPlayer.addMediaInfo(nothingYet, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(nothingYet));
    }

    /**
     * Arguments come in title, artist pairs, and an odd last argument is dropped by the division
     * by 2. For example, ("Alpha", "Ann", "Beta", "Bob") gives rows [Alpha, Ann] and [Beta, Bob],
     * and 200000 ms media info for /music/0.mp3 and /music/1.mp3.
     */
    private static Launcher startWithSongs(String... titlesAndArtists) {
        MediaStoreProvider.songs = new String[titlesAndArtists.length / 2][];
        for (int i = 0; i < MediaStoreProvider.songs.length; i++) {
            MediaStoreProvider.songs[i] = new String[]{titlesAndArtists[2 * i], titlesAndArtists[2 * i + 1]};
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        // The provider is registered under the authority of MediaStore's URIs, so the launcher's
        // audio query reaches this table.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The permission is granted before the start, so the launcher loads the songs instead of
        // asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Launcher launcher = startLauncher();
        // The songs load on a background thread; the overlay shows them once its result is posted.
        for (int wait = 0; wait < 100; wait++) {
            idle(100);
            // With an empty table the wait ends when the permission text is visible, and otherwise
            // when the song list has an adapter. After 100 rounds of 100 ms of looper time plus 20
            // ms of real sleep the method returns anyway, and the caller's assertions then fail.
            boolean shown = MediaStoreProvider.songs.length == 0
                    ? Launcher.permissionText.getVisibility() == View.VISIBLE
                    : Launcher.songListView.getAdapter() != null;
            if (shown) break;
            // Real time must pass for the background load to progress, because idleFor only moves
            // the main looper's clock.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return launcher;
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task posted to it that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * listener is a listener class name such as "PlayPauseListener". The 100 ms idle lets the UI
     * updates posted by the click run before the caller asserts.
     */
    private static void press(String listener) {
        withListener(HomeFragment.playerLayout, listener).performClick();
        idle(100);
    }

    @Test
    public void songsFillThePlaylistOnlyWithStorageAccess() {
        // The launcher starts with no storage permission, so nothing is loaded and each control
        // must ask for READ_EXTERNAL_STORAGE. The control's name is the assertion message, so a
        // failure names the control.
        Launcher launcher = startLauncher();
        assertEquals(0, Launcher.playlist.size());
        for (String control : new String[]{"PlayPauseListener", "NextSongClickListener", "PreviousSongClickListener"}) {
            press(control);
            assertEquals(control, Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        }
        // Drops the player from the first start so the second start behaves like a new process.
        Launcher.mediaPlayer = null;

        // Three pairs give three songs, and the first, Alpha by Ann, is shown before anything
        // plays.
        startWithSongs("Alpha", "Ann", "Beta", "Bob", "Gamma", "Gus");
        assertEquals(3, Launcher.playlist.size());
        assertEquals(3, Launcher.songListView.getAdapter().getCount());
        assertEquals(View.GONE, Launcher.permissionText.getVisibility());
        assertEquals("Alpha", Launcher.songTitleText.getText().toString());
        assertEquals("Ann", Launcher.songArtistText.getText().toString());
    }

    @Test
    public void playPauseNextAndPreviousStepThroughTheList() {
        startWithSongs("Alpha", "Ann", "Beta", "Bob", "Gamma", "Gus");
        // The same control toggles the player: the first press plays and shows the pause label,
        // and the second pauses and shows the play label.
        press("PlayPauseListener");
        assertTrue(Launcher.mediaPlayer.isPlaying());
        assertEquals(string(R.string.pause), Launcher.playText.getText().toString());
        press("PlayPauseListener");
        assertFalse(Launcher.mediaPlayer.isPlaying());
        assertEquals(string(R.string.play), Launcher.playText.getText().toString());
        press("NextSongClickListener");
        assertEquals(1, Launcher.currentTrackIndex);
        assertEquals("Beta", Launcher.songTitleText.getText().toString());
        assertEquals("Bob", Launcher.popupArtistText.getText().toString());
        press("PreviousSongClickListener");
        assertEquals(0, Launcher.currentTrackIndex);
        assertEquals("Alpha", Launcher.popupTitleText.getText().toString());
        // The index saved under songIndexKey follows the previous press back to 0.
        assertEquals(0, preferences().getInt(LauncherState.songIndexKey, -1));
    }

    @Test
    public void emptyListToastsInsteadOfPlaying() {
        // With no arguments the table is empty, so startWithSongs waits for the permission text.
        // Each control then raises its own toast.
        startWithSongs();
        press("PlayPauseListener");
        assertEquals(string(R.string.no_song_to_play), ShadowToast.getTextOfLatestToast());
        press("NextSongClickListener");
        assertEquals(string(R.string.no_song_to_play_next), ShadowToast.getTextOfLatestToast());
        press("PreviousSongClickListener");
        assertEquals(string(R.string.no_previous_song_to_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingASongPlaysItAndClosesTheOverlay() {
        startWithSongs("Alpha", "Ann", "Beta", "Bob", "Gamma", "Gus");
        press("ShowPlayerListener");
        assertEquals(View.VISIBLE, Launcher.nowPlayingLayout.getVisibility());
        // The view is null and the position and id are both 2, which selects the third row, Gamma.
        Launcher.songListView.performItemClick(null, 2, 2);
        idle(100);
        assertEquals(2, Launcher.currentTrackIndex);
        assertTrue(Launcher.mediaPlayer.isPlaying());
        assertEquals("Gamma", Launcher.songTitleText.getText().toString());
        assertEquals(View.GONE, Launcher.nowPlayingLayout.getVisibility());
    }

    @Test
    public void completionRepeatsShufflesOrMovesOn() {
        startWithSongs("Alpha", "Ann", "Beta", "Bob");
        press("PlayPauseListener");
        // The flag is set after playback starts. With repeat on, completion restarts the same
        // track, so the index stays 0.
        preferences().edit().putBoolean(LauncherState.isRepeatOnKey, true).apply();
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals(0, Launcher.currentTrackIndex);
        assertTrue(Launcher.mediaPlayer.isPlaying());

        preferences().edit().putBoolean(LauncherState.isRepeatOnKey, false).apply();
        // With repeat off, completion moves from track 0 to track 1. The next completion, after
        // the last of the two tracks, goes back to 0, stops, and shows Alpha again.
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals(1, Launcher.currentTrackIndex);
        assertTrue(Launcher.mediaPlayer.isPlaying());
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals(0, Launcher.currentTrackIndex);
        assertFalse(Launcher.mediaPlayer.isPlaying());
        assertEquals("Alpha", Launcher.songTitleText.getText().toString());
    }

    @Test
    public void shuffleCanDrawTheFirstTrack() {
        startWithSongs("Alpha", "Ann");
        press("PlayPauseListener");
        // Shuffle is switched on only after play, and the expected draw after completion is track
        // 0 with playback continuing.
        preferences().edit().putBoolean(LauncherState.isShuffleOnKey, true).apply();
        // With one song the only draw is track 0: playback must go on.
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals(0, Launcher.currentTrackIndex);
        assertTrue(Launcher.mediaPlayer.isPlaying());
    }

    @Test
    public void labelsFollowPlaybackAndTheSeekBarSeeks() {
        Launcher launcher = startWithSongs("Alpha", "Ann", "Beta", "Bob");
        press("PlayPauseListener");
        // 3000 ms of looper time lets the player's position advance and the periodic label updates
        // run. The position is read once so both current-time labels are compared with the same
        // value.
        idle(3000);
        long position = Launcher.mediaPlayer.getCurrentPosition();
        assertEquals(LauncherUtils.formatDuration(200000), Launcher.popupTotalTimeText.getText().toString());
        assertEquals(LauncherUtils.formatDuration(200000), Launcher.dialTotalTimeText.getText().toString());
        assertEquals(LauncherUtils.formatDuration(position), Launcher.popupCurrentTimeText.getText().toString());
        assertEquals(LauncherUtils.formatDuration(position), Launcher.dialCurrentTimeText.getText().toString());

        // Setting the progress does not call the drag callback, so onStopTrackingTouch is called
        // directly. The test expects progress 50 to seek to 100000 ms, half of the 200000 ms
        // duration, within 200 ms.
        Launcher.progressSeekBar.setProgress(50);
        launcher.onStopTrackingTouch(Launcher.progressSeekBar);
        idle(100);
        assertEquals(100000, Launcher.mediaPlayer.getCurrentPosition(), 200);
        // The position saved under seekTimerKey must equal Launcher.playbackPosition and be at
        // least the 100000 ms seek target.
        assertEquals(Launcher.playbackPosition, preferences().getInt(LauncherState.seekTimerKey, 0));
        assertTrue(preferences().getInt(LauncherState.seekTimerKey, 0) >= 100000);
    }

    @Test
    @Config(shadows = PlayingStreamAudio.class)
    public void volumeKeysChangeTheMusicVolumeWhilePlaying() {
        startWithSongs("Alpha", "Ann");
        AudioManager audio = (AudioManager) HomeFragment.context.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 5, so one press up gives 6 and two presses down give 4. Flags 0
        // show no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Play is pressed first so music is the stream that is playing when the volume keys are
        // pressed.
        press("PlayPauseListener");
        press("VolumeUpListener");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press("VolumeDownListener");
        press("VolumeDownListener");
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
