package hitech.innovationlauncher.adapters;

import android.content.Context;
import android.view.View;

import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.apps.AppInfo;
import hitech.innovationlauncher.bindappactivity.AppGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app drawer's grid: AppGridAdapter's rows, where a tap opens the app instead of binding it
 * to a dock tile.
 */
public class GridAdapter extends AppGridAdapter {
    private final Context context;

    public GridAdapter(Context context, HashMap<String, ArrayList<AppInfo>> sections, int gridWidth, String highlightColor) {
        super(context, sections, gridWidth, highlightColor);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openTarget(context, ((ItemTag) v.getTag()).component);
    }
}
