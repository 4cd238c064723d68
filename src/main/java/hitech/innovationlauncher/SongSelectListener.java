/*
 * Plays the song tapped in the list: it resets the position to 0, saves the index under
 * SONG_INDEX, starts the track through LauncherUtils, hides the now-playing layout and sets
 * playText to the pause string.
 */
package hitech.innovationlauncher;

import android.view.View;
import android.widget.AdapterView;

class SongSelectListener implements AdapterView.OnItemClickListener {
    final LauncherUtils.AudioLoader owner;

    SongSelectListener(LauncherUtils.AudioLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adp, View v, int pos, long id) {
        Launcher.playbackPosition = 0;
        Launcher.currentTrackIndex = pos;

        Launcher.preferences.edit().putInt(LauncherState.songIndexKey,
                pos).apply();

        LauncherUtils.playTrack(pos, Launcher.playlist);

        Launcher.nowPlayingLayout.setVisibility(View.GONE);

        Launcher.playText.setText(Launcher.appContext.getResources().getString(R.string.pause));
    }
}
