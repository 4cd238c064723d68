/*
 * Builds the rating prompt card, with a message naming the app, a "rate" line, and a vertical
 * column of three buttons for rate, remind later and feedback. Each button's listener changes
 * rating state or launches an intent and then hides the shared popup. openRatingPage is shared
 * with RateAppClickListener and records the rating state only after the store activity starts
 * without throwing. Layout follows the same screenWidth / 40 unit and absolute offsets used by the
 * other builders.
 */
package hitech.innovationlauncher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

public class RatingViewBuilder {



    /**
     * Returns a square card centred in its parent; the caller attaches it.
     */
    public static RelativeLayout buildRatingView(Context context,
                                                 SharedPreferences sp,
                                                 int screenWidth, String appColor,
                                                 Typeface typeFace){


        int gapBetweenLeftRight = screenWidth/40;
        int imageIconRectWidth = screenWidth-(gapBetweenLeftRight*6);
        // Height equals width here, so the card is square; at 1080 both are 918.
        int imageIconRectHeight = screenWidth-(gapBetweenLeftRight*6);
        // A quarter unit is used for the text padding; at 1080 that is 27 / 4 = 6.
        int gap = gapBetweenLeftRight/4;

        RelativeLayout rl = new CubeIconView(context,appColor);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth,imageIconRectHeight));
        ((RelativeLayout.LayoutParams)rl.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

        rl.setBackgroundColor(Color.BLACK);

        //hope content
        TextView cnt = new TextView(context);
        // At 1080 the message box is 810 by 918 / 6 = 153, placed at (54, 81), and holds at most 2
        // lines.
        cnt.setLayoutParams(
                new RelativeLayout.LayoutParams(imageIconRectWidth-(gapBetweenLeftRight*4), imageIconRectHeight/6));
        cnt.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics()), 0.7f);
        cnt.setText(context.getResources().getString(R.string.hopeMsg) + " " +
                context.getResources().getString(R.string.app_name));
        cnt.setY(gapBetweenLeftRight*3);
        cnt.setX(gapBetweenLeftRight*2);
        cnt.setTextColor(Color.WHITE);
        cnt.setGravity(Gravity.START);
        cnt.setEllipsize(TextUtils.TruncateAt.END);
        cnt.setMaxLines(2);
        cnt.setPadding(gap,gap,gap,gap);
        LauncherUtils.setTextStyle(cnt, LauncherState.widthOver20,typeFace,Typeface.NORMAL);
        rl.addView(cnt);

        // content

        TextView rate = new TextView(context);
        // At 1080 this line is 756 wide and placed at (54, 918 / 4 = 229).
        rate.setLayoutParams(new RelativeLayout.LayoutParams(imageIconRectWidth-(gapBetweenLeftRight*6), ViewGroup.LayoutParams.WRAP_CONTENT));
        rate.setText(context.getResources().getString(R.string.rateApp));
        rate.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics()), 0.8f);
        LauncherUtils.setTextStyle(rate,LauncherState.widthOver30,typeFace,Typeface.NORMAL);
        rate.setX(gapBetweenLeftRight*2);
        rate.setY(imageIconRectHeight/4);
        rate.setTextColor(Color.WHITE);
        rate.setEllipsize(TextUtils.TruncateAt.END);
        rate.setMaxLines(1);
        rate.setGravity(Gravity.START);
        rate.setPadding(gap,gap*2,gap,gap);
        rl.addView(rate);

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(
                new LinearLayout.LayoutParams(
                        imageIconRectWidth-(gapBetweenLeftRight*10),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        // The column starts at x = 189 and y = 459 - 108 = 351, is 648 wide, and aligns its
        // children to the right.
        ll.setX(gapBetweenLeftRight*7);
        ll.setY(imageIconRectHeight/2-(gapBetweenLeftRight*4));
        ll.setGravity(Gravity.RIGHT);
        rl.addView(ll);


        RelativeLayout rateButton = new HexOutlineView(context,appColor);
        // At 1080 each button is (918 - 351) / 2 = 283 by 918 / 10 = 91, with a 54-pixel top
        // margin, so the three stack at about 54, 199 and 344 inside the column.
        LinearLayout.LayoutParams rateParams =
                new LinearLayout.LayoutParams(
                (imageIconRectWidth-(gapBetweenLeftRight*13))/2,
                imageIconRectHeight/10);
        rateParams.setMargins(0,
                (gapBetweenLeftRight*2),
                0,
                0);
        rateButton.setLayoutParams(rateParams);
        rateButton.setGravity(Gravity.CENTER);
        rateButton.setBackgroundColor(Color.TRANSPARENT);
        ll.addView(rateButton);

        int tvMaxWidth = (screenWidth/2-screenWidth/6);
        TextView rateText = new TextView(context);
        // The label is given 360 pixels at 1080, wider than its 283-pixel button, so its text is
        // clipped by the button and may be ellipsized.
        rateText.setLayoutParams(new LinearLayout.LayoutParams(tvMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        rateText.setText(context.getResources().getString(R.string.rateUs));
        LauncherUtils.setTextStyle(rateText,LauncherState.widthOver25,typeFace,Typeface.NORMAL);
        rateText.setTextColor(Color.WHITE);
        rateText.setGravity(Gravity.CENTER);
        rateText.setEllipsize(TextUtils.TruncateAt.END);
        rateText.setMaxLines(1);
        rateText.setPadding(10,10,10,10);
        rateButton.addView(rateText);

        rateButton.setOnClickListener(new RateAppClickListener(context,sp));

        RelativeLayout remindLaterButton = new HexOutlineView(context,appColor);
        LinearLayout.LayoutParams remindLaterParams =
                new LinearLayout.LayoutParams(
                        (imageIconRectWidth-(gapBetweenLeftRight*13))/2,
                        imageIconRectHeight/10);
        remindLaterParams.setMargins(0,
                gapBetweenLeftRight*2,
                0,
                0);
        remindLaterButton.setLayoutParams(remindLaterParams);
        remindLaterButton.setGravity(Gravity.CENTER);
        remindLaterButton.setBackgroundColor(Color.TRANSPARENT);

        ll.addView(remindLaterButton);

        TextView remindLaterText = new TextView(context);
        remindLaterText.setLayoutParams(new LinearLayout.LayoutParams(tvMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        remindLaterText.setText(context.getResources().getString(R.string.remindLater));
        LauncherUtils.setTextStyle(remindLaterText,LauncherState.widthOver25,typeFace,Typeface.NORMAL);
        remindLaterText.setTextColor(Color.WHITE);
        remindLaterText.setGravity(Gravity.CENTER);
        remindLaterText.setEllipsize(TextUtils.TruncateAt.END);
        remindLaterText.setMaxLines(1);
        remindLaterText.setPadding(10,10,10,10);
        remindLaterButton.addView(remindLaterText);

        // Only the preferences are needed here; no activity is started.
        remindLaterButton.setOnClickListener(new RemindLaterClickListener(sp));

        RelativeLayout feedbackButton = new HexOutlineView(context,appColor);
        LinearLayout.LayoutParams feedbackParams = new LinearLayout.LayoutParams(
                (imageIconRectWidth-(gapBetweenLeftRight*13))/2,
                imageIconRectHeight/10);
        feedbackParams.setMargins(0,
                gapBetweenLeftRight*2,
                0,
                0);
        feedbackButton.setLayoutParams(feedbackParams);
        feedbackButton.setGravity(Gravity.CENTER);
        feedbackButton.setBackgroundColor(Color.TRANSPARENT);

        ll.addView(feedbackButton);

        TextView feedbackText = new TextView(context);
        feedbackText.setLayoutParams(new LinearLayout.LayoutParams(tvMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        feedbackText.setText(context.getResources().getString(R.string.feedback));
        LauncherUtils.setTextStyle(feedbackText,LauncherState.widthOver25,typeFace,Typeface.NORMAL);
        feedbackText.setTextColor(Color.WHITE);
        feedbackText.setGravity(Gravity.CENTER);
        feedbackText.setEllipsize(TextUtils.TruncateAt.END);
        feedbackText.setMaxLines(1);
        feedbackText.setPadding(10,10,10,10);
        feedbackButton.addView(feedbackText);

        feedbackButton.setOnClickListener(new FeedbackClickListener(context));


        // A full-width vertical container with no padding, added last.
        LinearLayout ll1 = new LinearLayout(context);
        ll1.setLayoutParams(
                new LinearLayout.LayoutParams(
                        imageIconRectWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ll1.setPadding(0,0,0,0);
        ll1.setOrientation(LinearLayout.VERTICAL);
        rl.addView(ll1);

        return rl;
    }


    /**
     * Opens the store details page for this launcher's own package id.
     */
    public static void openRatingPage(Context context, SharedPreferences sp){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+"hitech.innovationlauncher")));
            // Because this runs after startActivity inside the try, the state is updated only when
            // the launch did not throw; failures are ignored silently.
            LauncherUtils.updateRatingState(0,3,sp);
        } catch (Exception e) {

        }
    }


}
