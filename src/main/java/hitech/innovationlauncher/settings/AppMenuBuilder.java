/*
 * Builds the per-app long-press menu: a square CubeIconView holding a title box and three stacked
 * buttons for uninstall, hide and app info, each a HexOutlineView with a centred, single-line,
 * ellipsized label. Every size and position comes from screenWidth through one small unit, so the
 * whole card scales with the screen. The packageName string is split on "##" for the uninstall and
 * app-info listeners, while the hide listener receives it unsplit. The caller gets back the root
 * layout, already sized and centred, and must attach it itself.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

public class AppMenuBuilder {


    /**
     * Opens the system settings details page for one package by putting a "package:" URI on an
     * ACTION_APPLICATION_DETAILS_SETTINGS intent; startActivity throws if no activity handles it,
     * and nothing here catches that.
     */
    static void openAppDetails(String packageName, Context context) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + packageName));
        context.startActivity(i);
    }

    /**
     * Children are placed with absolute setX/setY offsets inside the root, not with layout rules,
     * so changing one size means re-deriving the offsets below it.
     */
    public static RelativeLayout buildAppMenu(Context context, int screenWidth,
                                              String title,
                                              String packageName,
                                              String appColor,
                                              SharedPreferences sp,
                                              Typeface typeFace) {

        // For screenWidth 1080 the unit is 27 and the square card is 1080 - 162 = 918 pixels wide
        // and tall; integer division truncates every later value.
        final int gapBetweenLeftRight = screenWidth / 40;
        int imageIconRectWidth = screenWidth - (gapBetweenLeftRight * 6);

        RelativeLayout rl;
                rl = new CubeIconView(context, appColor);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth, imageIconRectWidth));
        rl.setBackgroundColor(Color.BLACK);
        ((RelativeLayout.LayoutParams) rl.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

        // title
        String[] packageNameList = packageName.split("##");

        RelativeLayout rl1;
        rl1 = new HexOutlineView(context, appColor);
        // The title box is 918 - 216 = 702 wide and 918 / 7 = 131 high, and is then shifted 4
        // units (108) right, which centres it horizontally: 108 + 702 + 108 = 918.
        rl1.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth - (gapBetweenLeftRight * 8), imageIconRectWidth / 7));
        rl1.setBackgroundColor(Color.TRANSPARENT);
        rl1.setX(gapBetweenLeftRight * 4);
        // 918 / 11 = 83 pixels from the top.
        rl1.setY(imageIconRectWidth / 11);
        rl.addView(rl1);

        TextView tv1 = new TextView(context);
        tv1.setLayoutParams(
                new RelativeLayout.LayoutParams(imageIconRectWidth - (gapBetweenLeftRight * 8), imageIconRectWidth / 7));
        ((RelativeLayout.LayoutParams) tv1.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        tv1.setText(title);
        tv1.setTextColor(Color.WHITE);
        tv1.setEllipsize(TextUtils.TruncateAt.END);
        tv1.setMaxLines(1);
        tv1.setGravity(Gravity.CENTER);
        rl1.addView(tv1);
        tv1.setPadding(10, 0, 10, 0);
        LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20, typeFace, Typeface.NORMAL);

        // uninstall button
        int buttonLayoutHeight = imageIconRectWidth / 8 + (imageIconRectWidth / 2);

        // All three buttons share this size; at 1080 the width is 114 + 459 = 573 and the height
        // is 573 / 6 + 27 / 2 = 95 + 13 = 108.
        RelativeLayout rl2 = new HexOutlineView(context, appColor);
        rl2.setLayoutParams(new RelativeLayout.LayoutParams(
                imageIconRectWidth / 8 + (imageIconRectWidth / 2),
                buttonLayoutHeight / 6 + (gapBetweenLeftRight / 2)));
        rl2.setBackgroundColor(Color.TRANSPARENT);
        int btnWidth = imageIconRectWidth / 8 + (imageIconRectWidth / 2);
        // Centres the button: 459 - 286 = 173.
        rl2.setX(imageIconRectWidth / 2 - btnWidth / 2);
        // Places the first button above the card's middle: 459 - 108 - 54 = 297, so it spans 297
        // to 405.
        rl2.setY(imageIconRectWidth / 2
                - (buttonLayoutHeight / 6 + (gapBetweenLeftRight / 2))
                - (gapBetweenLeftRight * 2));
        rl.addView(rl2);


        TextView tv2 = new TextView(context);
        tv2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tv2.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        tv2.setText(context.getResources().getString(R.string.uninstallApp));
        tv2.setTextColor(Color.WHITE);
        tv2.setGravity(Gravity.CENTER);
        tv2.setPadding(gapBetweenLeftRight * 2, 0, gapBetweenLeftRight * 2, 0);
        rl2.addView(tv2);
        tv2.setEllipsize(TextUtils.TruncateAt.END);
        tv2.setMaxLines(1);
        LauncherUtils.setTextStyle(tv2, LauncherState.widthOver25, typeFace, Typeface.NORMAL);

        // Receives the "##"-split array, not the raw string.
        rl2.setOnClickListener(new UninstallClickListener(packageNameList, context, sp));

        // hide button
        RelativeLayout rl3 = new HexOutlineView(context, appColor);
        rl3.setLayoutParams(new RelativeLayout.LayoutParams(btnWidth, (buttonLayoutHeight / 6) + (gapBetweenLeftRight / 2)));
        rl3.setBackgroundColor(Color.TRANSPARENT);
        rl.addView(rl3);
        rl3.setX(imageIconRectWidth / 2 - btnWidth / 2);
        // The second button lands at 108 * 3 / 4 + 459 - 54 = 486, leaving an 81-pixel gap below
        // the first one.
        rl3.setY(((buttonLayoutHeight / 6) + (gapBetweenLeftRight / 2)) * 3 / 4 + imageIconRectWidth / 2 - (gapBetweenLeftRight * 2));

        TextView tv3 = new TextView(context);
        tv3.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tv3.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        tv3.setText(context.getResources().getString(R.string.hideApp));
        tv3.setTextColor(Color.WHITE);
        tv3.setGravity(Gravity.CENTER);
        tv3.setEllipsize(TextUtils.TruncateAt.END);
        tv3.setMaxLines(1);
        tv3.setPadding(gapBetweenLeftRight * 2, 0, gapBetweenLeftRight * 2, 0);
        rl3.addView(tv3);
        LauncherUtils.setTextStyle(tv3, LauncherState.widthOver25, typeFace, Typeface.NORMAL);

        // This listener alone gets the unsplit packageName.
        rl3.setOnClickListener(new HideAppClickListener(context, packageName, sp));

        // app info button
        RelativeLayout rl4 = new HexOutlineView(context, appColor);
        rl4.setLayoutParams(new RelativeLayout.LayoutParams(btnWidth, (buttonLayoutHeight / 6) + (gapBetweenLeftRight / 2)));
        rl4.setBackgroundColor(Color.TRANSPARENT);
        rl.addView(rl4);
        rl4.setX(imageIconRectWidth / 2 - btnWidth / 2);
        // The third button lands at 459 + 108 * 5 / 2 - 54 = 675 and spans down to 783, still
        // inside the 918-high card.
        rl4.setY(imageIconRectWidth / 2 + ((buttonLayoutHeight / 6) + (gapBetweenLeftRight / 2)) * 5 / 2 - (gapBetweenLeftRight * 2));

        TextView tv4 = new TextView(context);
        tv4.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tv4.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        tv4.setText(context.getResources().getString(R.string.appInfo));
        tv4.setTextColor(Color.WHITE);
        tv4.setGravity(Gravity.CENTER);
        tv4.setEllipsize(TextUtils.TruncateAt.END);
        tv4.setMaxLines(1);
        tv4.setPadding(gapBetweenLeftRight * 2, 0, gapBetweenLeftRight * 2, 0);
        rl4.addView(tv4);
        LauncherUtils.setTextStyle(tv4, LauncherState.widthOver25, typeFace, Typeface.NORMAL);

        rl4.setOnClickListener(new OpenPackageClickListener(packageNameList, context));

        // Labels are already attached to their buttons, so the returned tree is complete.
        return rl;
    }
}
