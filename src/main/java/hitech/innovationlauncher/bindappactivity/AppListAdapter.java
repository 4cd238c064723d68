/*
 * Adapts a flat list of ListItem entries, section labels and apps, for a list view. setItems must
 * run before the adapter is queried, because getCount and getItem dereference the list directly.
 * getItemViewType maps apps to 0 and SectionItem to 1, and getView builds a new view for that type
 * on every call. App rows come from LauncherUtils.createTileLayout with the icon and name filled
 * in and the component string and name stored as tags. Section rows inflate row_section and show
 * the label.
 */
package hitech.innovationlauncher.bindappactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.apps.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    /**
     * Empty base type, so sections and apps share one list; getView tells them apart by view type.
     */
    public abstract static class ListItem {}

    public static final class SectionItem extends ListItem {
        public final String label;

        public SectionItem(String label){this.label = label;}
    }

    public static final class AppItem extends ListItem {
        public final AppInfo app;

        public AppItem(AppInfo info){
            this.app = info;
        }
    }

    private List<ListItem> items;

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged is needed for a new list to
     * be shown.
     */
    public void setItems(List<ListItem> items){
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a SectionItem is taken as an app, and getView casts it to AppItem.
        return getItem(position) instanceof SectionItem ? 1 : 0;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        if(getItemViewType(position) == 0){
            // A new tile layout is made on every call and convertView is not reused, so each app
            // row plays the slide-in each time it is bound.
            view = LauncherUtils.createTileLayout(parent.getContext(), BindAppActivity.screenWidth, BindAppActivity.tilePadding, BindAppActivity.typeface);

            final AppItem appItem = (AppItem) this.getItem(position);

            // Starts one view width to the right and slides into place over 150 ms, once.
            Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

            animation.setDuration(150);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);

            view.startAnimation(animation);

            // Relies on createTileLayout's structure: child 0 is a RelativeLayout holding the
            // ImageView, and child 1 is the name TextView.
            ImageView imageView = (ImageView) ((RelativeLayout) ((LinearLayout) view).getChildAt(0)).getChildAt(0);
            LauncherUtils.loadTileIcon(parent.getContext(), imageView, appItem.app.getActivityName() + "##" + appItem.app.getPackageName());

            TextView textView = (TextView) ((LinearLayout) view).getChildAt(1);
            textView.setText(appItem.app.getAppName());

            // Tags keyed by string resource ids hold "activity##package" and the app name for
            // whatever handles the row's click.
            view.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, appItem.app.getActivityName() + "##" + appItem.app.getPackageName());
            view.setTag(R.string.ALL_APP_APP_NAME, appItem.app.getAppName());
        }
        else{
            view = (LinearLayout) ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_section, parent, false);
            // The header's only child is its label, the section's letter.
            ((TextView) ((LinearLayout) view).getChildAt(0)).setText(((SectionItem) getItem(position)).label);
        }

        return view;
    }
}
