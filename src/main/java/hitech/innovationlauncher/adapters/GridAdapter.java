/*
 * Reuses AppGridAdapter to build the grid rows and changes two things. onClick launches the tapped
 * app's component. getView makes this adapter the long-press listener of every icon in the row.
 * Both handlers read the ItemTag on the touched view, so every icon must carry one.
 */
package hitech.innovationlauncher.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.bindappactivity.AppGridAdapter;
import hitech.innovationlauncher.settings.AppMenuBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app drawer's grid: AppGridAdapter's rows, where a tap opens the app instead of binding it
 * to a dock tile, and a long press shows the app menu, as in the drawer's list.
 */
public class GridAdapter extends AppGridAdapter implements View.OnLongClickListener {
    /**
     * Kept for launching and for building the app menu; the superclass receives it too.
     */
    private final Context context;

    public GridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> sections, int gridWidth, String highlightColor) {
        super(context, sections, gridWidth, highlightColor);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openTarget(context, ((ItemTag) v.getTag()).component);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A row view without this id gives null, and the loop's null check then skips it. Each
        // icon is the first child of the first child of its tile.
        ViewGroup row = view.findViewById(R.id.gridview_row_item);
        // The icons sit in the tiles at the even children, as AppGridAdapter builds them.
        for (int n = 0; row != null && n < row.getChildCount(); n += 2) {
            ((ViewGroup) ((ViewGroup) row.getChildAt(n)).getChildAt(0)).getChildAt(0).setOnLongClickListener(this);
        }
        return view;
    }

    @Override
    public boolean onLongClick(View v) {
        ItemTag tag = (ItemTag) v.getTag();
        // The popup's first child is the frame the menu goes in. Clearing it first means repeated
        // long presses leave one menu rather than a stack.
        RelativeLayout frame = (RelativeLayout) LauncherState.popupLayout.getChildAt(0);
        frame.removeAllViews();
        frame.addView(AppMenuBuilder.buildAppMenu(context, Launcher.screenWidth, tag.label, tag.component,
                Launcher.themeColor, Launcher.preferences, Launcher.typeface));
        LauncherState.popupLayout.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the view does not also deliver a click that
        // would launch the app.
        return true;
    }
}
