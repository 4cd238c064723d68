/*
 * Backs the hidden-apps list, where each entry of apps is a string of the form class##package.
 * getView resolves each entry through the PackageManager and shows the app's label, icon and a
 * spinner, themed with the THEME_COLOR preference. Each bind attaches new listener objects that
 * hold the row position: the name and the icon open the app, and the lock icon and its text call
 * unhideApp. unhideApp removes the entry from LauncherDatabase and from the list, then updates the
 * static views and preferences of HiddenAppsActivity.
 */
package hitech.innovationlauncher.hiddenapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;
import hitech.innovationlauncher.icons.SpinnerIcon;

import java.util.ArrayList;

public class HiddenAppsAdapter extends BaseAdapter {
    
    /**
     * Read by AppIconClickListener and AppLaunchClickListener to open apps, and by unhideApp for
     * the database and the toast.
     */
    Context context;
    /**
     * Held by reference as passed in, so the removals in unhideApp shrink the caller's list as
     * well.
     */
    ArrayList<String> apps;

    public HiddenAppsAdapter(ArrayList<String> apps,Context c) {
        this.apps=apps;
        context=c;
    }

    @Override
    public int getCount() {
        return apps.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the entry string; code that needs
        // the entry must index apps.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Read on every bind, so rows bound after a theme change pick up the new colour. The value
        // is hex without the leading #, which is added before each parseColor call.
        String color = HiddenAppsActivity.prefs.getString("THEME_COLOR", "00FF00");
        // ViewHolder pattern: views are looked up once per inflated row and cached in its tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listitem_folder_apps, null);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.listItemFolder);
            holder.name = (TextView) convertView.findViewById(R.id.appfolder_name_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.allappfolder_icon_iv);
            holder.actionText=(TextView)convertView.findViewById(R.id.tVLockUnlock);
            holder.iconFrame= (FrameLayout) convertView.findViewById(R.id.allappsFolderframe);
            holder.lockIcon=(ImageView) convertView.findViewById(R.id.lock_unlock_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       
        // Any failure is caught, and the row is returned blank, as a new row is. This covers an
        // entry without "##", an activity that does not resolve (ri null) and an unparsable
        // colour.
        try{
            // A recycled row still holds the spinner of its last bind after the icon; it goes.
            if (holder.iconFrame.getChildCount() > 1) holder.iconFrame.removeViewAt(1);
            String newlabel[]=apps.get(position).split("##");
            holder.name.setSingleLine(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
            Intent LaunchIntent = new Intent();
            // The first part of the entry is the class and the second is the package, so A##B
            // builds a component with package B and class A.
            LaunchIntent.setComponent(new ComponentName(newlabel[1], newlabel[0]));
            ResolveInfo ri = context.getPackageManager().resolveActivity(LaunchIntent, 0);
            final String label=String.valueOf(ri.loadLabel(context.getPackageManager()));
            holder.name.setText(label);
            LauncherUtils.setTextStyle(holder.name,LauncherState.widthOver25,HiddenAppsActivity.font,Typeface.NORMAL);
            // Both unhide views carry the position in their tag; unhideApp reads it back from the
            // clicked view to choose the database entry to delete.
            holder.lockIcon.setTag(position);
            holder.actionText.setTag(position);
            holder.lockIcon.setColorFilter(Color.parseColor("#"+color));
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setTextColor(Color.parseColor("#"+color));
            LauncherUtils.setTextStyle(holder.actionText,LauncherState.widthOver30,HiddenAppsActivity.font,Typeface.NORMAL);
            // The frame is a square one sixth of the screen width, and the icon is padded by a
            // quarter of that. A width of 1080 gives a 180-pixel frame with 45 pixels of padding
            // on each side.
            int widthAllApps=HiddenAppsActivity.screenWidth/6;
            holder.iconFrame.getLayoutParams().width= widthAllApps;
            holder.iconFrame.getLayoutParams().height= widthAllApps;
            int padding=widthAllApps/4;
            holder.icon.setPadding(padding,padding,padding,padding);
            SpinnerIcon spinnerIcon = new SpinnerIcon(context, color);
            RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            spinnerIcon.setLayoutParams(relativeParams);
            spinnerIcon.setBackgroundColor(Color.TRANSPARENT);
            // Added after the icon, so the spinner sits at index 1 in the frame; the removal at
            // the top of the try depends on that index.
            holder.iconFrame.addView(spinnerIcon);
            LauncherUtils.loadTileIcon(context,holder.icon,apps.get(position));
            // New listeners are made on every bind, so a recycled row's listeners carry the
            // current position and label, not those of its last app.
            holder.lockIcon.setOnClickListener(new UnhideClickListener(this,position,label));
            holder.actionText.setOnClickListener(new UnhideLabelClickListener(this,position,label));
            holder.name.setOnClickListener(new AppLaunchClickListener(this,position));
            holder.iconFrame.setOnClickListener(new AppIconClickListener(this,position));
        }catch (Exception e){
            // A recycled row keeps no name, icon or listener of the app it showed before.
            holder.name.setText("");
            holder.icon.setImageDrawable(null);
            holder.actionText.setVisibility(View.GONE);
            holder.lockIcon.setOnClickListener(null);
            holder.name.setOnClickListener(null);
            holder.iconFrame.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Deletes from the database the entry at the index in v's tag, then removes the list item at
     * position; getView sets both from the same bind. The database delete must come first, because
     * it reads the entry out of apps before that entry is removed.
     */
    final void unhideApp(View v, int position, String label) {
        int index=(Integer)v.getTag();
        LauncherDatabase db=new LauncherDatabase(context);
        db.open();
        db.deleteHiddenApp(apps.get(index));
        db.close();
        apps.remove(position);
        notifyDataSetChanged();
        // The switch to the no-apps text is only checked when the removed row was at position 0.
        // Removing the only remaining item always has position 0, so an emptied list is still
        // caught.
        if(position==0){
            if(apps.size()==0){
                HiddenAppsActivity.appList.setVisibility(View.GONE);
                HiddenAppsActivity.noAppsText.setVisibility(View.VISIBLE);
            }
        }
        // Every unhide sets IS_PACKAGE_ADDED_REMOVED to true in HiddenAppsActivity's preferences.
        HiddenAppsActivity.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",true).apply();
        Toast.makeText(context,label + " "+context.getResources().getString(R.string.appVisible),Toast.LENGTH_LONG).show();
    }

    /**
     * Caches a row's views; getView stores it in the row's tag.
     */
    static class ViewHolder {
        TextView name;
        ImageView icon;
        LinearLayout itemLayout;
        FrameLayout iconFrame;
        ImageView lockIcon;
        TextView actionText;
    }
}
