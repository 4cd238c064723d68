/*
 * Builds the card shown when a launcher tile's target app is missing: a title box, a multi-line
 * explanation, and a horizontal row with two buttons. The left button opens the bind-app screen,
 * and the right one opens the store details page. The package for the store link comes from the
 * packageName string: a category is looked up in Launcher.packageCategories, and known categories
 * swap in a fixed replacement package id. As in the menu builder, all geometry derives from
 * screenWidth / 40, and children sit at absolute offsets inside a CubeIconView root.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

public class AppNotFoundViewBuilder {


    /**
     * Returns the root card, centred by its layout rule; the caller adds it to a parent.
     */
    public static RelativeLayout buildAppNotFoundView(Context context,
                                                      int screenWidth,
                                                      String packageName,
                                                      String appColor,
                                                      Typeface typeFace){

        final int gapBetweenLeftRight = screenWidth/40;
        int imageIconRectWidth = screenWidth-(gapBetweenLeftRight*6);
        // The card is two units shorter than it is wide; at 1080 it is 918 by 864.
        int imageIconRectHeight = screenWidth-(gapBetweenLeftRight*8);
        RelativeLayout rl = new CubeIconView(context, appColor);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth,imageIconRectHeight));
        ((RelativeLayout.LayoutParams)rl.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.setBackgroundColor(Color.BLACK);

        // title
        RelativeLayout rl1 = new HexOutlineView(context,appColor);
        // At 1080 the title box is 702 by 864 / 7 = 123, placed 108 across and 864 / 11 = 78 down.
        rl1.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth-(gapBetweenLeftRight*8),imageIconRectHeight/7));
        rl1.setBackgroundColor(Color.TRANSPARENT);
        rl1.setX(gapBetweenLeftRight*4);
        rl1.setY(imageIconRectHeight/11);
        rl.addView(rl1);

        TextView tv1 = new TextView(context);
        // The label is 4 units narrower than its box (594 against 702) and centred in it, leaving
        // margin on both sides.
        tv1.setLayoutParams(
                 new RelativeLayout.LayoutParams(imageIconRectWidth-(gapBetweenLeftRight*12),imageIconRectHeight/7));
        ((RelativeLayout.LayoutParams)tv1.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        tv1.setText(context.getResources().getString(R.string.application_not_found));
        tv1.setTextColor(Color.WHITE);
        tv1.setGravity(Gravity.CENTER);
        tv1.setEllipsize(TextUtils.TruncateAt.END);
        tv1.setMaxLines(1);
        tv1.setPadding(10,0,10,0);
        LauncherUtils.setTextStyle(tv1, LauncherState.widthOver20,typeFace,Typeface.NORMAL);

        rl1.addView(tv1);

        TextView tv = new TextView(context);
        // The message is 918 - 270 = 648 wide and grows in height to fit, capped at 6 lines by
        // setMaxLines below.
        tv.setLayoutParams(
                new LinearLayout.LayoutParams(
                        imageIconRectWidth-(gapBetweenLeftRight*10),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(context.getResources().getString(R.string.messageappnotfnd));
        tv.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, context.getResources().getDisplayMetrics()), 0.8f);
        LauncherUtils.setTextStyle(tv,LauncherState.widthOver30,typeFace,Typeface.NORMAL);
        tv.setX(gapBetweenLeftRight*5);
        // At 1080 this is 432 - 162 = 270 from the top.
        tv.setY(imageIconRectHeight/2-(gapBetweenLeftRight*6));
        tv.setTextColor(Color.WHITE);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxLines(6);
        tv.setGravity(Gravity.START);
        tv.setPadding(20,15,15,15);
        rl.addView(tv);

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(
                new LinearLayout.LayoutParams(
                        imageIconRectWidth-(gapBetweenLeftRight*10),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setX(gapBetweenLeftRight*5);
        // The button row sits at 432 + 297 = 729, below the message area.
        ll.setY(imageIconRectHeight/2+(gapBetweenLeftRight*11));
        ll.setGravity(Gravity.CENTER);
        rl.addView(ll);


        RelativeLayout llv1 = new HexOutlineView(context,appColor);
        // Each button takes half of 918 - 351 = 567, so 283 at 1080; together with the 27-pixel
        // inner margins on each side they fit within the 648-wide row.
        LinearLayout.LayoutParams llv1Params =
                new LinearLayout.LayoutParams(
                        (imageIconRectWidth-(gapBetweenLeftRight*13))/2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        llv1Params.setMargins(0,
                                  0,
                                  gapBetweenLeftRight,
                                0);
        llv1.setLayoutParams(llv1Params);
        llv1.setGravity(Gravity.CENTER);
        llv1.setBackgroundColor(Color.TRANSPARENT);
        ll.addView(llv1);

        // At 1080 this is 540 - 180 = 360; the label then gets 360 - 108 = 252.
        int tvMaxWidth = (screenWidth/2-screenWidth/6);
        TextView chs = new TextView(context);
        RelativeLayout.LayoutParams chsLp =
                new RelativeLayout.LayoutParams(
                        tvMaxWidth-gapBetweenLeftRight*4,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        chs.setLayoutParams(chsLp);
        chsLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        chs.setText(R.string.changeApp);
        LauncherUtils.setTextStyle(chs,LauncherState.widthOver30,typeFace,Typeface.NORMAL);
        chs.setTextColor(Color.WHITE);
        chs.setGravity(Gravity.CENTER);
        chs.setEllipsize(TextUtils.TruncateAt.END);
        chs.setBackgroundColor(Color.TRANSPARENT);
        chs.setMaxLines(1);
        chs.setPadding(20,10,20,10);
        llv1.addView(chs);

        // Opens the bind-app screen and hides the shared popup.
        llv1.setOnClickListener(new BindAppClickListener(context));

        RelativeLayout llv2 = new HexOutlineView(context,appColor);
        LinearLayout.LayoutParams llv2Params =
                new LinearLayout.LayoutParams(
                        (imageIconRectWidth-(gapBetweenLeftRight*13))/2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        llv2Params.setMargins(gapBetweenLeftRight,
                0,
                0,
                0);
        llv2.setLayoutParams(llv2Params);
        llv2.setGravity(Gravity.CENTER);
        llv2.setBackgroundColor(Color.TRANSPARENT);
        ll.addView(llv2);


        // An empty name matches no switch case below, so the store link then uses packageName
        // unchanged.
        String marketAppName = "";
        if (packageName.contains("|")) {
            // The "|" is escaped because split takes a regular expression, where a bare "|" splits
            // between every character.
            String[] appNames = packageName.split("\\|");
            for (int i = 0; i < appNames.length; i++) {
                // The pieces are tried in order, and the first one that has a category entry
                // decides it.
                if (Launcher.packageCategories.containsKey(appNames[i])) {
                    marketAppName = Launcher.packageCategories.get(appNames[i]);
                    break;
                }
            }
        } else {
            if (!packageName.contains("|")) {
                // Without "|", a lookup happens only when the string contains "##", and the whole
                // string is used as the key.
                if (packageName.contains("##")) {
                    if (Launcher.packageCategories.containsKey(packageName)) {
                        marketAppName = Launcher.packageCategories.get(packageName);
                    }
                }
            }
        }

        // known categories point the store link to a suggested replacement app
        String packagename = packageName;
        // Each listed category replaces the link target with a fixed package id; any other value
        // keeps the full packageName, separators included.
        switch (marketAppName){
            case "phone":
                packagename = "com.lw.win10dialer";
                break;
            case "contacts":
                packagename = "com.lw.idialer";
                break;
            case "messaging":
                packagename = "com.google.android.apps.messaging";
                break;
            case "calculator":
                packagename = "com.google.android.calculator";
                break;
            case "camera":
                packagename = "com.google.android.apps.photos.scanner";
                break;
            case "calendar":
                packagename = "com.google.android.calendar";
                break;
            case "clock":
                packagename = "com.google.android.deskclock";
                break;
            case "music":
                packagename = "com.lw.metro.player";
                break;
            case "gallery":
            // These three categories share one replacement.
            case "file_manager":
            case "downloads":
                packagename = "com.lw.filemanager";
                break;
            case "mail":
                packagename = "com.google.android.gm";
                break;
            case "browser":
                packagename = "com.android.chrome";
                break;
            case "settings":
                packagename = "com.google.android.apps.enterprise.cpanel";
                break;
        }


        TextView ies = new TextView(context);
        RelativeLayout.LayoutParams ielsp =
                new RelativeLayout.LayoutParams(
                        tvMaxWidth-(gapBetweenLeftRight*4),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        ies.setLayoutParams(ielsp);
        ielsp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ies.setText(context.getResources().getString(R.string.installApp));
        LauncherUtils.setTextStyle(ies,LauncherState.widthOver30,typeFace,Typeface.NORMAL);
        ies.setTextColor(Color.WHITE);
        ies.setGravity(Gravity.CENTER);
        ies.setEllipsize(TextUtils.TruncateAt.END);
        ies.setMaxLines(1);
        ies.setPadding(20,10,20,10);
        llv2.addView(ies);

        // Receives either the replacement id or the original string.
        llv2.setOnClickListener(new MarketLinkClickListener(context,packagename));

        return rl;
    }




}
