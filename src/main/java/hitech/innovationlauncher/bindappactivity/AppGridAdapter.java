/*
 * Shows a map of app sections as a list in which each section takes one header row followed by
 * rows of four app tiles, and binds a tapped app to a launcher tile. getCount rebuilds
 * sectionCounts (rows per section). The private position helpers walk the same key order,
 * subtracting each section's header-plus-rows span, so getCount must run against the current map
 * before getView maps any position. getView builds either a RouteIcon header or a row of four tile
 * containers with zero-size spacers between them, then fills labels, icons and click tags from
 * that section's list. A tap reaches onClick, which assigns the app, hides the popup and closes
 * BindAppActivity.
 */
package hitech.innovationlauncher.bindappactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.icons.RouteIcon;
import hitech.innovationlauncher.icons.SpinnerIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppGridAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Per-tile data set on each icon for onClick: the section key, the index within that section's
	 * list, the tile container, and the app's "activity##package" string and name, which stay null
	 * for cells past the end of the list.
	 */
	protected static class ItemTag {
		int index;
		String section;
		View view;
		public String component;
		public String label;
	}

	// ==========================[GLOBAL]===========================
	static int lastPosition = 0;
	private int gridWidth = -1;
	/**
	 * Width of each grid cell, gridWidth / columnCount; each tile container gets a square of this
	 * size in its row.
	 */
	private int cellWidth = -1;
	private int columnCount = -1;
	/**
	 * Section key to its apps; after the map changes, getCount must run again before positions are
	 * mapped.
	 */
	private HashMap<String, ArrayList<AppInfo>> sections = null;
	/**
	 * Rows per section key, not counting the header, refilled by every getCount call; all position
	 * helpers read it.
	 */
	private LinkedHashMap<String, Integer> sectionCounts = new LinkedHashMap<>();
	private Context context;
	private String highlightColor;
	/**
	 * 45 scaled by horizontal density over 160, so xdpi 320 gives round(90.0) = 90.
	 */
	int iconSize = 0;

	public AppGridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> sections, int gridWidth, String highlightColor) {
		super();
		this.sections = sections;
		this.gridWidth = gridWidth;
		// Fixed at four tiles per row; all row and position arithmetic below divides by this.
		this.columnCount = 4;
		this.highlightColor = highlightColor;
		this.context = context;

		// --> 160 is the default DPI that Android uses
		iconSize = Math.round(context.getResources().getDisplayMetrics().xdpi / 160f * 45);
		// For example, gridWidth 1080 gives 270-pixel cells.
		cellWidth = this.gridWidth / columnCount;
	}

	/**
	 * Reads the ItemTag that getView put on the tapped icon and assigns its component and label to
	 * a tile through LauncherUtils. It then hides the launcher popup, finishes BindAppActivity and
	 * shows a toast naming the app. Any exception, such as a view without an ItemTag, skips the
	 * toast but still finishes the activity and hides the popup.
	 */
	public void onClick(View v) {
		try {
			ItemTag tag = (ItemTag) v.getTag();
			LauncherUtils.assignTile(context, tag.component, tag.label);

			if (LauncherState.popupLayout != null) LauncherState.popupLayout.setVisibility(View.GONE);
			BindAppActivity.instance.finish();

			Toast.makeText(context, tag.label + " " + context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			BindAppActivity.instance.finish();
			if (LauncherState.popupLayout != null) LauncherState.popupLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each section spans count = header + rows, and a position is its last row when it equals
	 * count - 1 once earlier spans are subtracted. Sections of 5 and 4 apps (2 and 1 rows) give
	 * positions 0–4, of which 2 and 4 are last rows.
	 */
	private boolean isLastInSection(int position) {
		for (String key : sections.keySet()) {
			int count = sectionCounts.get(key) + 1;
			if (position == count - 1) return true;
			position -= count;
		}
		return false;
	}

	/**
	 * A position is a header when subtracting earlier spans leaves exactly 0; in the example
	 * above, those are positions 0 and 3.
	 */
	private boolean isSectionHeader(int position) {
		for (String key : sections.keySet()) {
			int count = sectionCounts.get(key) + 1;
			if (position == 0) return true;
			position -= count;
		}
		return false;
	}

	/**
	 * Returns the zero-based row within the section, one less than the offset because offset 0 is
	 * the header. Position 4 becomes 4 - 3 = 1 in the second section, which is row 0. Returns -1
	 * for a header and for positions past the end.
	 */
	private int getSectionRow(int position) {
		for (String key : sections.keySet()) {
			int count = sectionCounts.get(key) + 1;
			if (position < count)
				return position - 1;
			position -= count;
		}
		return -1;
	}

	// ==========================[BASE ADAPTER METHODS]===========================
	@Override
	public int getCount() {
		// The total is one header per section plus each section's row count; this call also
		// refreshes sectionCounts, which the position helpers need.
		int count = 0;
		int sectionCount = sections.size();

		// --> Reset counts of sections
		sectionCounts.clear();

		// --> Calculate size
		for (String key : sections.keySet()) {
			int itemCount = sections.get(key).size();
			// Rounds up: 5 apps give 5 / 4 = 1 plus 1 for the remainder, so 2 rows, while 4 apps
			// give exactly 1.
			int numberofRows = itemCount / columnCount;
			if (itemCount % columnCount != 0) numberofRows++;
			sectionCounts.put(key, numberofRows);
			count += numberofRows;
		}

		// --> Return count
		return count + sectionCount;
	}

	/**
	 * Same walk as getSectionRow, but returns the key of the section holding the position, header
	 * included; returns null past the end.
	 */
	private String getSectionKey(int position) {
		for (String key : sections.keySet()) {
			int count = sectionCounts.get(key) + 1;
			if (position < count)
				return key;
			position -= count;
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position alone; getView looks up tile data from sections.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
        public int getItemViewType(int position) {
		// Type 0 is a header and type 1 a tile row, so a convertView is reused only for a view of
		// the same kind and the casts in getView hold.
		return isSectionHeader(position) ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// No row is selectable as a whole; taps reach only the icons' own click listeners.
		return false;
	}

	public View getView(int position, View convertView, final ViewGroup parent) {
		lastPosition = position;
		View view = convertView;
		boolean isSectionHeader = isSectionHeader(position);

		// --> If view is null, create new view
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// --> Create section header
			if (isSectionHeader) {

				// A RouteIcon is a text view, so the header branch below can cast a new or reused
				// header to TextView and set the section key as its text.
				view = new RouteIcon(context, highlightColor);

				// --> Set view width and height
				view.setLayoutParams(new AbsListView.LayoutParams(BindAppActivity.screenWidth, BindAppActivity.screenWidth / 10));

				view.setBackgroundColor(Color.TRANSPARENT);
			}

			// --> Inflate
			else {
				// The row layout must contain the gridview_row_item LinearLayout, which receives
				// the tiles.
				LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.gridview_list_row, null);

				// --> Add holding linear layout
				view = rowLayout;
				LinearLayout rowItem = (LinearLayout) rowLayout.findViewById(R.id.gridview_row_item);
				rowItem.setLayoutParams(new LinearLayout.LayoutParams(BindAppActivity.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				rowItem.setOrientation(LinearLayout.HORIZONTAL);
				rowItem.setGravity(Gravity.CENTER);

				// --> Add tiles
				for (int i = 0; i < columnCount; i++) {
					// Each tile is a square one fifth of the screen wide; 1080 gives 216.
					int tileSize = BindAppActivity.screenWidth / 5;

					// --> Add container for tile
					RelativeLayout container = new RelativeLayout(context);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tileSize, tileSize);
					container.setLayoutParams(params);

					// --> Add icon holder
					RelativeLayout iconHolder = new SpinnerIcon(context, BindAppActivity.iconColor);
					// The icon area is two thirds of the tile, 216 - 72 = 144; this local hides
					// the field of the same name.
					int iconSize = tileSize - tileSize / 3;
					params = new RelativeLayout.LayoutParams(iconSize, iconSize);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					iconHolder.setLayoutParams(params);
					// Shifts the holder down by a fifteenth of the tile, 14 px for a 216 tile.
					iconHolder.setY(tileSize / 15);
					// A background, even a transparent one, lets this RelativeLayout run onDraw,
					// which paints the SpinnerIcon ring behind the icon.
					iconHolder.setBackgroundColor(Color.TRANSPARENT);
					container.addView(iconHolder);

					// --> Add icon
					ImageView icon = new ImageView(context);
					params = new RelativeLayout.LayoutParams(iconSize, iconSize);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					icon.setLayoutParams(params);
					// A sixth of the tile on each side, 36 px for 216, keeps the app icon inside
					// the ring.
					int iconPadding = tileSize/6;
					icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
					iconHolder.addView(icon);

					// --> Add label
					TextView label = new TextView(context);
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					label.setLayoutParams(params);
					label.setTextColor(Color.WHITE);
					label.setMaxLines(1);
					label.setEllipsize(TextUtils.TruncateAt.END);
					// Puts the label in the last quarter of the tile, at y 162 for 216.
					label.setY(tileSize - tileSize / 4);
					label.setGravity(Gravity.CENTER);
					// Horizontal text padding scales with grid width; 1080 gives 18.
					int p = gridWidth/60;
					label.setPadding(p, 0, p, 0);

					LauncherUtils.setTextStyle(label, LauncherState.widthOver25, BindAppActivity.typeface, Typeface.NORMAL);
					container.addView(label);

					// --> Add to layout
					rowItem.addView(container, new LinearLayout.LayoutParams(cellWidth, cellWidth));
					// A zero-size layout between tiles gives each row seven children, tiles at
					// even indexes and spacers at odd ones; both the binding loop and the last-row
					// hiding count on this.
					if (i < columnCount - 1) {
						RelativeLayout c = new RelativeLayout(context);
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(0, 0);
						rowItem.addView(c, param);
					}
				}
			}
		}

		// --> Get section key
		String key = getSectionKey(position);

		// --> Add text to header
		if (isSectionHeader) {
			TextView header = ((TextView) view);
			header.setGravity(Gravity.CENTER);
			header.setText(key);
			header.setTextColor(Color.WHITE);
		}

		// --> Add tiles & labels
		else {
			LinearLayout rowItem = (LinearLayout) view;
			rowItem = (LinearLayout) rowItem.findViewById(R.id.gridview_row_item);
			boolean isLastRow = isLastInSection(position);
			int sectionPosition = getSectionRow(position);
			// c is the first app index of this row; row 1 of a section starts at app 4.
			int c = sectionPosition * columnCount;

			// --> Manage cells (Counter is cells count and separators)
			for (int n = 0; n < columnCount * 2 - 1; n++) {
				// --> Get tile and label
				RelativeLayout container = ((RelativeLayout) rowItem.getChildAt(n));
				// Visibility is reset because a reused row may have had cells hidden while it was
				// another section's last row.
				container.setVisibility(View.VISIBLE);

				// --> If we are dealing with an li
				if (n % 2 == 0) {
					ArrayList<AppInfo> items = sections.get(key);

					// Cells past the end of the list are not filled here; the last-row pass below
					// hides them.
					if (items.size() > c) {
						String name = items.get(c).getAppName();
						// --> Set label text
						((TextView)(container.getChildAt(1))).setText(name);
					}

					// --> Set icon
					ImageView icon = (ImageView) ((RelativeLayout) container.getChildAt(0)).getChildAt(0);
					// The "activity##package" string is the key loadTileIcon takes, and the same
					// string goes into the tag for assignTile.
					if (items.size() > c) LauncherUtils.loadTileIcon(parent.getContext(), icon, items.get(c).getActivityName() + "##" + items.get(c).getPackageName());

					// --> Set icons' tag
					ItemTag tag = new ItemTag();
					tag.section = key;
					tag.index = c;
					tag.view = container;
					if (items.size() > c) tag.component = items.get(c).getActivityName() + "##" + items.get(c).getPackageName();
					if (items.size() > c) tag.label = items.get(c).getAppName();
					icon.setTag(tag);

					// --> Set onClickListener
					icon.setOnClickListener(this);
					// c advances only on tile cells, so spacers use up no app indexes.
					c++;

				}
			}

			// --> If this is the last row, manage remaining items
			if (isLastRow) {
				int itemsCount = sections.get(key).size();
				// Number of apps in the partly filled last row; 0 means the row is full and
				// nothing is hidden.
				int remaining = itemsCount % columnCount;
				if (remaining > 0) {
					// --> Hide remaining cells
					int count = remaining + remaining - 1;
					while (count < rowItem.getChildCount()) {
						View container = rowItem.getChildAt(count);
						container.setVisibility(View.INVISIBLE);
						count++;
					}
				}
			}
		}
		return view;
	}

}
