/*
 * Scrolls the song list to the first song of the letter touched on the index view.
 */
package hitech.innovationlauncher;

import hitech.innovationlauncher.views.LetterIndexView;

class SectionLetterListener implements LetterIndexView.OnTouchingLetterChangedListener {
    final LauncherUtils.AudioLoader owner;

    SectionLetterListener(LauncherUtils.AudioLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // An empty string throws here; a result of -1 means there is no such section and leaves
        // the list unmoved.
        int position = Launcher.songListAdapter.getPositionForSection(s.charAt(0));
        if (position != -1)
            Launcher.songListView.setSelection(position);
    }
}
