/*
 * Builds the security-question screen from security_que_layout and sizes it in code from the
 * display: a header, a scrollable area holding the radio group, and a bottom bar with a Next
 * button. Colors come from THEME_COLOR in the same shared preferences file that
 * SetPasswordFragment uses. Choosing a radio button and pressing Next are handed to
 * QuestionSelectListener and QuestionNextClickListener, and each is given this fragment.
 * newInstance stores a position that onCreate reads into queIndex, and getSelectedText turns a
 * child index into radio button text.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityQuestionFragment extends Fragment {

    int screenWidth, screenHeight,
            scrollHeight, bottomHeight, spacing, headerHeight;

    Context context;
    ScrollView scrollView;
    public int sidePadding;

    Bundle savedState;
    SharedPreferences prefs;
    String themeColor;

    int queIndex;
    public static String answerText = "";
    TextView doneButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        this.context = getActivity();
        View rootView = inflater
                .inflate(
                        R.layout.security_que_layout,
                        container, false);


        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;


        // On a 1080x1920 display, headerHeight is 384, bottomHeight 240 and spacing 36, and
        // scrollHeight = (1920 - 384) - (480 + 120) = 936. Header, scroll area and bottom bar
        // together take screenHeight minus 1.5 bottom heights, which leaves room for the header's
        // top margin and the scroll margin.
        headerHeight = screenHeight/5;
        bottomHeight = (screenHeight/8);
        spacing = screenWidth / 30;
        scrollHeight = (screenHeight - headerHeight) - ((2*bottomHeight) + (bottomHeight/2));


        prefs = context.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
        // The color is stored as hex without "#", and every use adds "#" before Color.parseColor,
        // so "00FF00" becomes "#00FF00". A stored value that parseColor cannot read makes it throw
        // IllegalArgumentException.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        // 1080 / 60 = 18 px, used below as the Next button's left and right padding.
        sidePadding = screenWidth /60;

        TextView pinEnterTv = rootView.findViewById(R.id.app_Name_TV);
        LauncherUtils.setTextStyle(pinEnterTv, LauncherState.widthOver14, ConfigureActivity.font, Typeface.NORMAL);
        LinearLayout imageDesignLayout = rootView.findViewById(R.id.imageBackLay);

        LauncherUtils.setCircleBackground(imageDesignLayout, "000000", themeColor, screenWidth / 100);

        LinearLayout headerLayout = (LinearLayout)rootView.findViewById(R.id.headerLayQue);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth,headerHeight);
        // A top margin of screenHeight/10 (192 px at 1920 tall) pushes the header down from the
        // top of the screen.
        headerParams.setMargins(0,screenHeight/10,0,0);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);


        scrollView = (ScrollView)rootView. findViewById(R.id.scrollView);

        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(screenWidth,scrollHeight);
        scrollParams.setMargins(0,spacing,0,0);
        scrollView.setLayoutParams(scrollParams);


        LinearLayout bottomLay = rootView.findViewById(R.id.bottomLayout);
        LinearLayout.LayoutParams bottomLayParams = new LinearLayout.LayoutParams(screenWidth,bottomHeight);
        bottomLayParams.setMargins(0,0,spacing,0);
        bottomLay.setLayoutParams(bottomLayParams);
        bottomLay.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bottomLay.setOrientation(LinearLayout.VERTICAL);



        TextView hint = rootView.findViewById(R.id.selectQueTv);
        hint.setTextColor(Color.parseColor("#"+ themeColor));

        LauncherUtils.setTextStyle(hint, LauncherState.widthOver18,
                ConfigureActivity.font, Typeface.NORMAL);



        LauncherUtils.setRoundedBackground(hint, "00000000", themeColor, 2, 10);

        doneButton = rootView.findViewById(R.id.doneBtn);
        // The button is one sixth of the width and half the bottom bar's height, e.g. 180 x 120 px
        // at 1080x1920. Because it has a single line and an end ellipsis, a longer R.string.next
        // text is cut off rather than wrapped.
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(screenWidth/6,bottomHeight/2);
        doneParams.setMargins(0,0,spacing,0);
        doneButton.setLayoutParams(doneParams);
        doneButton.setText(context.getResources().getString(R.string.next));


        LauncherUtils.setTextStyle(doneButton, LauncherState.widthOver25, ConfigureActivity.font, Typeface.NORMAL);

        doneButton.setTextColor(Color.parseColor("#"+themeColor));
        doneButton.setEllipsize(TextUtils.TruncateAt.END);
        doneButton.setPadding(sidePadding,0,sidePadding,0);
        doneButton.setMaxLines(1);
        doneButton.setGravity(Gravity.CENTER);

        LauncherUtils.setRoundedBackground(doneButton, "00000000", themeColor, 2, 10);

        RadioGroup radioGroup = (RadioGroup) rootView
                .findViewById(R.id.radioGroup);

        // Only direct RadioButton children get the font and size; any other child keeps the
        // styling from the layout.
        for (int i=0; i<radioGroup.getChildCount(); i++) {
            View v = radioGroup.getChildAt(i);

            if (v instanceof RadioButton) {
                LauncherUtils.setTextStyle((RadioButton)v, LauncherState.widthOver22,
                        ConfigureActivity.font, Typeface.NORMAL);
            }
        }

        // Listeners are attached only after every view is sized and styled, and each receives this
        // fragment.
        radioGroup.setOnCheckedChangeListener(new QuestionSelectListener(this));
        doneButton.setOnClickListener(new QuestionNextClickListener(this));

        return rootView;

    }

    /**
     * The position goes under "val" in the arguments, which are kept when the fragment is
     * recreated; onCreate reads it back.
     */
    public static SecurityQuestionFragment newInstance(int position) {
        SecurityQuestionFragment secQueLayoutFragment = new SecurityQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("val", position);
        secQueLayoutFragment.setArguments(args);
        return secQueLayoutFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Without arguments, queIndex defaults to 1. With arguments that lack "val", Bundle.getInt
        // gives 0.
        queIndex = getArguments() != null ? getArguments().getInt("val") : 1;

    }

    // Text of the radio button at the given child index, or "" if there is none.
    String getSelectedText(int radioBtnId, RadioGroup parentView){
        // The index goes straight to getChildAt, which returns null when it is out of range; that
        // case is handled below. A child that is not a RadioButton makes this cast throw
        // ClassCastException.
        RadioButton selectedRB = (RadioButton)parentView.getChildAt(radioBtnId);
        if(selectedRB != null && selectedRB.getText() != null)
            return String.valueOf(selectedRB.getText());
        else
            return "";
    }
}
