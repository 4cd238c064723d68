/*
 * Serializable holder for one song's fields, filled through setters and read by SongListAdapter.
 * Duration is kept as a String and parsed only when shown.
 */
package hitech.innovationlauncher.views;

import java.io.Serializable;

public class Song implements Serializable {
    String album;
    String artist;
    String duration;
    String title;
    long id,dateAdded;
    String path;
    /**
     * SongListAdapter reads this key's first character for sections, so it must be non-null and
     * non-empty for any song in that list.
     */
    private String sortKey;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArtist() {
        return artist;
    }



    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
