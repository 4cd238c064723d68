/*
 * Fragment for the security-answer page of passcode setup. onCreate reads the question index from
 * the arguments that newInstance stores. onCreateView inflates the layout, sizes and themes the
 * labels, the question view and the answer field from the screen size and THEME_COLOR, using
 * ConfigureActivity.font. It then wires the done button to SaveAnswerClickListener, which reads
 * activity and prefs back from this fragment.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityAnswerFragment extends androidx.fragment.app.Fragment
{
    /**
     * Set in onCreateView from getActivity(); SaveAnswerClickListener uses it for its toasts, so
     * it is only set once the view has been created.
     */
    Context activity;
    /**
     * The same preferences that SaveAnswerClickListener writes SAVED_SECURITY_ANS and
     * IS_CONFIGURATION_DONE into.
     */
    SharedPreferences prefs;
    int screenWidth;
    /**
     * Static, so it holds the question view of the most recently created fragment view, and other
     * code can reach it without a fragment reference.
     */
    public static TextView selectedQuestionView;
    private static SecurityAnswerFragment instance=new SecurityAnswerFragment();
    int questionIndex;
    int screenHeight;
    int spacing;
    int blockSpacing,smallSpacing;
    Bundle savedState;

    /**
     * Stores position in a Bundle under the key "val". onCreate reads it back into questionIndex.
     */
    public static SecurityAnswerFragment newInstance(int position) {
        SecurityAnswerFragment openFragment = new SecurityAnswerFragment();
        Bundle instanceData = new Bundle();
        instanceData.putInt("val", position);
        openFragment.setArguments(instanceData);
        return openFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity= getActivity();
        View parentView = inflater.inflate(R.layout.security_que_answer, container,false);

        // All sizes come from the display. On a 1080 by 1920 screen, spacing is 36, blockSpacing
        // 384 and smallSpacing 240.
        screenWidth= activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight= activity.getResources().getDisplayMetrics().heightPixels;
        blockSpacing= screenHeight /5;
        smallSpacing= screenHeight /8;
        spacing=screenWidth/30;
        // THEME_COLOR defaults to 00FF00 and is stored without #, so each parseColor below
        // prepends one.
        prefs=activity.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
        String color=prefs.getString("THEME_COLOR","00FF00");
        LinearLayout mainLayout = (LinearLayout) parentView.findViewById(R.id.backgroundImgAns);
        // The border width is a hundredth of the screen width, which is 10 pixels on a 1080-pixel
        // screen.
        LauncherUtils.setCircleBackground(mainLayout,"000000", color, screenWidth/100);
        TextView enterText = (TextView) parentView.findViewById(R.id.app_Name_TV);
        LauncherUtils.setTextStyle(enterText,LauncherState.widthOver16,ConfigureActivity.font,Typeface.NORMAL);
        TextView selectLabel=(TextView) parentView.findViewById(R.id.selectQueTv);
        selectLabel.setPadding(spacing,spacing,spacing,spacing);
        selectLabel.setTextColor(Color.parseColor("#"+color));
        LauncherUtils.setTextStyle(selectLabel,LauncherState.widthOver25,ConfigureActivity.font,Typeface.NORMAL);
        selectedQuestionView=(TextView) parentView.findViewById(R.id.selectQueShowTv);

        // The question view and the answer field both span the width less one spacing margin on
        // each side, so 1080 - 2*36 = 1008 pixels.
        LinearLayout.LayoutParams queTextParam=new LinearLayout.LayoutParams(screenWidth-spacing*2, LinearLayout.LayoutParams.WRAP_CONTENT);
        queTextParam.setMargins(spacing,0,spacing,0);
        selectedQuestionView.setLayoutParams(queTextParam);
        LauncherUtils.setTextStyle(selectedQuestionView,LauncherState.widthOver18,ConfigureActivity.font,Typeface.NORMAL);
        // A 2-pixel stroke in the theme colour with corners rounded by 5. The answer field and the
        // done button each get their own copy of this frame.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(2,Color.parseColor("#"+color));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(5);
        selectedQuestionView.setBackgroundDrawable(gd);

        TextView ansLabel=(TextView) parentView.findViewById(R.id.giveAnsTv);
        ansLabel.setPadding(spacing,spacing,spacing,spacing);
        ansLabel.setTextColor(Color.parseColor("#"+color));
        LauncherUtils.setTextStyle(ansLabel,LauncherState.widthOver25,ConfigureActivity.font,Typeface.NORMAL);
        final EditText ansEdit=(EditText) parentView.findViewById(R.id.editTextAnswer);
        LinearLayout.LayoutParams ansEditParam=new LinearLayout.LayoutParams(screenWidth-spacing*2, LinearLayout.LayoutParams.WRAP_CONTENT);
        ansEditParam.setMargins(spacing,0,spacing,0);
        ansEdit.setLayoutParams(ansEditParam);
        LauncherUtils.setTextStyle(ansEdit,LauncherState.widthOver18,ConfigureActivity.font,Typeface.NORMAL);
        GradientDrawable ansLayout = new GradientDrawable();
        ansLayout.setStroke(2,Color.parseColor("#"+color));
        ansLayout.setShape(GradientDrawable.RECTANGLE);
        ansLayout.setCornerRadius(5);
        ansEdit.setBackgroundDrawable(ansLayout);

        LinearLayout bottomMainLayout = (LinearLayout) parentView.findViewById(R.id.bottomLayoutAns);
        // The bottom row is one spacing narrower than the screen, 1044 pixels at 1080 wide, and it
        // pushes the done button to the right.
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(screenWidth-spacing, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, spacing,0,0);
        bottomMainLayout.setLayoutParams(param);
        bottomMainLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        TextView doneText = (TextView) parentView.findViewById(R.id.doneBtn);
        GradientDrawable doneLayout = new GradientDrawable();
        doneLayout.setStroke(2,Color.parseColor("#"+color));
        doneLayout.setShape(GradientDrawable.RECTANGLE);
        doneLayout.setCornerRadius(5);
        doneText.setEllipsize(TextUtils.TruncateAt.END);
        doneText.setPadding(spacing/2,0,spacing/2,0);
        doneText.setMaxLines(1);
        doneText.setBackgroundDrawable(doneLayout);
        LauncherUtils.setTextStyle(doneText,LauncherState.widthOver25,ConfigureActivity.font,Typeface.NORMAL);
        // The listener is given ansEdit itself and reads its text only when clicked, so it saves
        // whatever was typed by then.
        doneText.setOnClickListener(new SaveAnswerClickListener(this,ansEdit));
        return parentView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState=savedInstanceState;
        super.onCreate(savedState);
        // questionIndex falls back to 1 when getArguments() returns null.
        questionIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }
}
