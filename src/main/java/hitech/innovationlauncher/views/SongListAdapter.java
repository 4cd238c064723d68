/*
 * Binds a list of Song to rows of R.layout.song_list_item and supports fast scrolling by the first
 * letter of each sort key. getView inflates a row once, caches its child views in a ViewHolder
 * kept as the row's tag, and on every bind restyles the album frame and texts from Launcher's
 * static theme colour, typeface and sizes. Sections are character codes rather than indexes into
 * getSections, which returns an empty array.
 */
package hitech.innovationlauncher.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter implements SectionIndexer {

  Context context;
  ArrayList<Song> songs;
  /**
   * Points at the row currently being bound; it is reassigned on every getView call, so it holds
   * meaning only within that call.
   */
  SongListAdapter.ViewHolder holder;

  static class ViewHolder {
    ImageView albumImage;
    LinearLayout container;
    TextView description;
    TextView time;
    LinearLayout textContainer;
    TextView title;
  }

  public SongListAdapter(ArrayList<Song> songList, Context context) {
    this.songs = songList;
    this.context = context;
  }

  public int getCount() {
    return this.songs.size();
  }

  public Object getItem(int position) {
    return this.songs.get(position);
  }

  public long getItemId(int position) {
    // The position serves as the id, so ids change whenever the list does.
    return position;
  }

  /**
   * Linear scan for the first song whose upper-cased sort key starts with the character code
   * section, or -1 if none matches; section 65 finds the first key starting with "a" or "A".
   */
  public int getPositionForSection(int section) {
    int i = 0;
    while (i < getCount()) {
      if (this.songs.get(i).getSortKey().toUpperCase().charAt(0) != section) {
        i += 1;

      } else {
        return i;
      }
    }
    return -1;

  }

  public int getSectionForPosition(int position) {
    // The section is the char code of the key's first character upper-cased, as
    // getPositionForSection looks it up; for example "abba" gives 65.
    return this.songs.get(position).getSortKey().toUpperCase().charAt(0);
  }

  public Object[] getSections() {
    // Offers no section labels; positions are found through the character-code sections instead.
    return new Object[0];
  }

  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      // Inflated with a null parent, so the root's layout parameters from XML are not applied.
      view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
          R.layout.song_list_item,
          null
        );
      this.holder = new SongListAdapter.ViewHolder();
      this.holder.container = (LinearLayout) view.findViewById(R.id.songLL);
      this.holder.title = (TextView) view.findViewById(R.id.songTitleTV);
      this.holder.description = (TextView) view.findViewById(R.id.songDescTV);
      this.holder.time = (TextView) view.findViewById(R.id.songTimeTV);
      this.holder.textContainer = (LinearLayout) view.findViewById(R.id.songTextBaseLay);
      this.holder.albumImage = (ImageView) view.findViewById(R.id.imageAlbum);
      // The tint is set only when the row is created, because recycled rows keep it.
      this.holder.albumImage.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
      view.setTag(this.holder);

    } else {
      this.holder = (SongListAdapter.ViewHolder) view.getTag();
    }
    Song song = this.songs.get(position);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    // With a six-digit themeColor, the "#00" prefix gives a fully transparent fill, so only the
    // stroke shows.
    gradientDrawable.setColor(Color.parseColor("#00" + Launcher.themeColor));
    // Stroke width and corner radius use integer division of columnWidth: 30 gives a 6 px stroke
    // and a 5 px radius.
    gradientDrawable.setStroke(Launcher.columnWidth / 5, Color.parseColor("#" + Launcher.themeColor));
    gradientDrawable.setCornerRadius(Launcher.columnWidth / 6);
    // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      this.holder.albumImage.setBackground(gradientDrawable);

    } else {
      this.holder.albumImage.setBackgroundDrawable(gradientDrawable);

    }
    this.holder.title.setText(song.getTitle());
    this.holder.title.setTextColor(Color.parseColor("#000000"));
    LauncherUtils.setTextStyle(
      this.holder.title,
      Launcher.screenWidth / 23,
      Launcher.typeface,
      Typeface.NORMAL
    );
    this.holder.description.setText(song.getArtist());
    this.holder.description.setTextColor(Color.parseColor("#99000000"));
    LauncherUtils.setTextStyle(
      this.holder.description,
      Launcher.screenWidth / 26,
      Launcher.typeface,
      Typeface.NORMAL
    );
    // Stays 3 when the duration is not a number, including a null duration, which String.valueOf
    // turns into "null".
    int duration = 3;
    try {
      duration = Integer.parseInt(String.valueOf(song.getDuration()));
    } catch (NumberFormatException e) {
    }
    this.holder.time.setText(LauncherUtils.formatDuration(duration));
    this.holder.time.setTextColor(Color.parseColor("#99000000"));
    LauncherUtils.setTextStyle(
      this.holder.time,
      Launcher.screenWidth / 30,
      Launcher.typeface,
      Typeface.NORMAL
    );
    // The tags are rewritten on each bind, so a recycled row never carries an earlier song's path,
    // position or id.
    this.holder.albumImage.setTag(R.string.TAG_SONG_PATH, song.getPath());
    this.holder.albumImage.setTag(R.string.TAG_SONG_POS, position);
    this.holder.albumImage.setTag(R.string.TILE_NUM, song.getId());
    this.holder.textContainer.setTag(R.string.TAG_SONG_PATH, song.getPath());
    return view;
  }
}
