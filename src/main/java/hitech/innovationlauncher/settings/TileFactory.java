/*
 * Builds one square app tile for the settings screen. The tile is a CubeIconView panel holding a
 * HexOutlineView title strip with the app name, plus two HexOutlineView buttons stacked below the
 * middle: one to change the bound app and one for app info. Every size and offset is derived from
 * the width argument by integer division, so values truncate. The tile is not attached to any
 * parent here; the caller adds it.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

public class TileFactory {

    public static RelativeLayout buildTile(Context context, int width, String themeColor, String name, String packageName, Typeface font) {
        // One fortieth of the incoming width is the unit for all margins and offsets; for example,
        // width 800 gives padding 20.
        int padding = width / 40;
        // Shrinks the tile by six padding units, so 800 becomes 680; every later size uses this
        // reduced width.
        width -= padding * 6;
        RelativeLayout panel = new CubeIconView(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        panel.setLayoutParams(params);
        // Adding the rule after setLayoutParams still takes effect because the view keeps this
        // same params object.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setBackgroundColor(Color.BLACK);
        // packageName is replaced before the info button's listener captures it, so that listener gets the
        // resolved package.
        packageName = LauncherUtils.firstAvailablePackage(context, packageName);
        RelativeLayout titleLayer = new HexOutlineView(context, themeColor);
        // The title strip is inset four padding units from each side and is one seventh of the
        // tile high. For 680 that is 520 by 97, placed at x 80 and y 680/11 = 61.
        RelativeLayout.LayoutParams titleLayerParams = new RelativeLayout.LayoutParams(width - (padding * 8), width / 7);
        titleLayer.setLayoutParams(titleLayerParams);
        titleLayer.setBackgroundColor(Color.TRANSPARENT);
        titleLayer.setX(padding * 4);
        titleLayer.setY(width / 11);
        panel.addView(titleLayer);
        TextView panelLabel = new TextView(context);
        // The label is two padding units narrower per side than its strip (440 in the example),
        // centred in it and cut to one ellipsized line.
        RelativeLayout.LayoutParams panelTitleParams = new RelativeLayout.LayoutParams(width - (padding * 12), width / 7);
        panelLabel.setLayoutParams(panelTitleParams);
        panelTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelLabel.setText(name);
        panelLabel.setTextColor(Color.WHITE);
        panelLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        panelLabel.setEllipsize(TextUtils.TruncateAt.END);
        panelLabel.setMaxLines(1);
        panelLabel.setPadding(10, 0, 10, 0);
        LauncherUtils.setTextStyle(panelLabel, LauncherState.widthOver20, font, Typeface.NORMAL);
        titleLayer.addView(panelLabel);
        // Both buttons share this size: 680/8 + 680/2 = 85 + 340 = 425 wide, and 425/6 + 20/2 = 70
        // + 10 = 80 high.
        int outlineWidth = (width / 8) + (width / 2);
        int outlineHeight = (outlineWidth / 6) + (padding / 2);
        RelativeLayout changeAppLayout = new HexOutlineView(context, themeColor);
        RelativeLayout.LayoutParams changeAppParams = new RelativeLayout.LayoutParams(outlineWidth, outlineHeight);
        changeAppLayout.setLayoutParams(changeAppParams);
        changeAppLayout.setBackgroundColor(Color.TRANSPARENT);
        panel.addView(changeAppLayout);
        // Centres the button horizontally at 340 - 425/2 = 128, and sets its top a twelfth of the
        // tile above the middle: 340 - 56 = 284.
        changeAppLayout.setX((width / 2) - (outlineWidth / 2));
        changeAppLayout.setY((width / 2) - (width / 12));
        TextView changeAppText = new TextView(context);
        RelativeLayout.LayoutParams appTextParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        appTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppText.setLayoutParams(appTextParams);
        changeAppText.setText(context.getResources().getString(R.string.changeApp));
        changeAppText.setTextColor(Color.WHITE);
        changeAppText.setPadding(padding * 2, 0, padding * 2, 0);
        changeAppText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        changeAppText.setEllipsize(TextUtils.TruncateAt.END);
        changeAppText.setMaxLines(1);
        changeAppLayout.addView(changeAppText);
        LauncherUtils.setTextStyle(changeAppText, LauncherState.widthOver25, font, Typeface.NORMAL);
        // This listener receives only the context, not the package name.
        changeAppLayout.setOnClickListener(new BindAppActionListener(context));
        RelativeLayout appInfoLayout = new HexOutlineView(context, themeColor);
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(outlineWidth, outlineHeight);
        appInfoLayout.setLayoutParams(appInfoParams);
        appInfoLayout.setBackgroundColor(Color.TRANSPARENT);
        panel.addView(appInfoLayout);
        appInfoLayout.setX((width / 2) - (outlineWidth / 2));
        // The app info button's top sits one and a half button heights below the middle: 80 + 40 +
        // 340 = 460. That leaves 96 between the bottom of the first button (364) and the top of
        // this one.
        appInfoLayout.setY((outlineHeight + (outlineHeight / 2)) + (width / 2));
        TextView appInfoText = new TextView(context);
        RelativeLayout.LayoutParams appInfoTextParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        appInfoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoText.setLayoutParams(appInfoTextParams);
        appInfoText.setText(context.getResources().getString(R.string.appInfo));
        appInfoText.setTextColor(Color.WHITE);
        appInfoText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        appInfoText.setPadding(padding * 2, 0, padding * 2, 0);
        appInfoText.setEllipsize(TextUtils.TruncateAt.END);
        appInfoText.setMaxLines(1);
        appInfoLayout.addView(appInfoText);
        LauncherUtils.setTextStyle(appInfoText, LauncherState.widthOver25, font, Typeface.NORMAL);
        appInfoLayout.setOnClickListener(new OpenAppClickListener(context, packageName));
        return panel;
    }

}
