/*
 * Builds the password menu for the hidden-apps screen: a vertical LinearLayout with a white fill
 * and a 4-pixel black border, holding a single one-line text item. The item's text and its click
 * action both follow IS_CONFIGURATION_DONE, through PasswordClickListener.
 */
package hitech.innovationlauncher.hiddenapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.HiddenAppsActivity;

public class PasswordViewFactory {
    public static LinearLayout createPasswordLayout(final Context context, int screenWidth, final SharedPreferences prefs) {
        LinearLayout view = new LinearLayout(context);
        // The panel is half the screen wide, so a 1080-pixel screen gives a 540-pixel panel; the
        // text item below uses the same width.
        view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gd=new GradientDrawable();
        gd.setCornerRadius(0);
        gd.setColor(Color.parseColor("#FFFFFF"));
        gd.setStroke(4,Color.parseColor("#000000"));
        view.setBackgroundDrawable(gd);

        TextView letPass=new TextView(context);
        letPass.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The label is chosen once, when the layout is built. PasswordClickListener changes the
        // flag but not this text, so only a newly built layout shows the other choice.
        if(prefs.getBoolean("IS_CONFIGURATION_DONE", false)){
            letPass.setText(context.getResources().getString(R.string.removePass));
        }
        else{
            letPass.setText(context.getResources().getString(R.string.setPass));
        }
        letPass.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(letPass,LauncherState.widthOver25,HiddenAppsActivity.font,Typeface.NORMAL);
        letPass.setTextColor(Color.BLACK);
        letPass.setMaxLines(1);
        letPass.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is LauncherState.widthOver25 on all four sides, which is the same value passed
        // to setTextStyle just above.
        letPass.setPadding(LauncherState.widthOver25,LauncherState.widthOver25,LauncherState.widthOver25,LauncherState.widthOver25);
        view.addView(letPass);
        // The listener gets the same prefs and context, so it reads the same IS_CONFIGURATION_DONE
        // flag that chose the label.
        letPass.setOnClickListener(new PasswordClickListener(prefs, context));
        return view;
    }
}
