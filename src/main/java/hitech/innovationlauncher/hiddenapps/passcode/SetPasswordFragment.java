/*
 * Draws the PIN setup screen mostly in code: a title, a row of four masked boxes, and a keypad of
 * rows 1-2-3, 4-5-6, 7-8-9 and 0 with clear, where each key carries its own listener class from
 * this package. Digit listeners call onDigitPressed, which fills boxes left to right. After four
 * digits the entry is kept as firstPin and the title asks again; after four more, the two strings
 * are compared. A match saves the PIN under SAVED_PASSWORD in shared preferences and moves
 * ConfigureActivity's pager to page 1, while a mismatch blanks and greys the boxes. onCreateView
 * must run before any key press, because the listeners and onDigitPressed use the static views,
 * context and prefs it sets.
 */
package hitech.innovationlauncher.hiddenapps.passcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.activities.ConfigureActivity;

/**
 * Four-digit PIN setup with a confirming second entry. Entry state is static so the key listeners
 * and onDigitPressed can share it. Each onCreateView replaces the boxes, title and context, so input
 * always goes to the most recently built view.
 */
public class SetPasswordFragment extends Fragment {

    /**
     * Box text is the only record of which slots are filled: "_" means empty and "*" means a digit
     * was entered. onDigitPressed and the clear key both decide what to do by reading it.
     */
    static TextView box1, box2, box3, box4, titleView;
    /**
     * These hold the real digits behind the "*" masks, one per box. Each one is overwritten
     * whenever its box is filled again.
     */
    static String digit1 = "";
    static String digit2 = "";
    static String digit3 = "";
    static String digit4 = "";
    /**
     * The four-digit string from the first entry, e.g. "1234". It is assigned only while
     * firstEntry is true and all four boxes are full.
     */
    static String firstPin;
    /**
     * True while the first PIN is being entered. It is reset to true in onCreate, not in
     * onCreateView, so rebuilding only the view keeps the current phase.
     */
    static boolean firstEntry;
    static int screenWidth, screenHeight;
    /**
     * Per-instance layout sizes, derived from screenWidth and screenHeight in onCreateView.
     */
    int topMargin, boxWidth, gap, padding, keyWidth, keyHeight;
    /**
     * The activity of the last onCreateView call. The listeners use it for animations, and
     * onDigitPressed uses it for strings and toasts.
     */
    static Context appContext;
    Bundle savedState;

    int queIndex;

    /**
     * Static so the static onDigitPressed can write SAVED_PASSWORD; it is loaded in onCreateView.
     */
    static SharedPreferences prefs;
    static String themeColor;

    /**
     * The position goes under "val" in the arguments, and onCreate reads it into queIndex.
     */
    public static SetPasswordFragment newInstance(int position) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("val", position);
        fragment.setArguments(args);
        return fragment;
    }

    // Vibrates on a keypad press when app vibration is enabled.
    final void vibrateKey() {
        try {
            // IS_APP_VIB defaults to true, so vibration stays on unless the preference is
            // explicitly false.
            if (prefs.getBoolean("IS_APP_VIB", true)) {
                Vibrator vibrate = (Vibrator) appContext
                        .getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 100 ms on each key press.
                vibrate.vibrate(100);
            }
        } catch (Exception ex) {
            // Any exception is only printed, so a vibration problem never interrupts the key
            // handling that already ran.
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        appContext = getActivity();

        View rootView = inflater.inflate(R.layout.set_password_layout, container, false);

        // On a 1080x1920 display, topMargin is 236, gap 36, padding 108, boxWidth 180, keyWidth
        // 360 and keyHeight 240. Three keys of keyWidth fill a row; because of integer division, a
        // width of 1081 leaves 1 px over.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        topMargin = (screenWidth / 5) + 20;
        gap = screenWidth / 30;
        padding = screenWidth / 10;
        boxWidth = screenWidth / 6;
        keyWidth = screenWidth / 3;
        keyHeight = screenHeight / 8;

        // This is the same preferences file that the security-question screen reads THEME_COLOR
        // from, and the PIN is later written here too.
        prefs = appContext.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        RelativeLayout btnLay = rootView.findViewById(R.id.app_Icon_IV_Layout);
        LauncherUtils.setCircleBackground(btnLay, "000000", themeColor, screenWidth / 100);
        ImageView appIcon = new ImageView(appContext);



        TextView appNameText = rootView.findViewById(R.id.app_Name_TV);
        LauncherUtils.setTextStyle(appNameText, LauncherState.widthOver14,
                ConfigureActivity.font, Typeface.NORMAL);

        LinearLayout layout = rootView.findViewById(R.id.nextLayoutUI);

        // A vertical holder for the title and the box row, with a bottom margin of padding/2 (54
        // px at 1080 wide) before the keypad rows.
        LinearLayout layoutUI = new LinearLayout(appContext);
        LinearLayout.LayoutParams layoutUIParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutUIParams.setMargins(0, 0,0, padding / 2);
        layoutUI.setLayoutParams(layoutUIParams);
        layoutUI.setGravity(Gravity.CENTER);
        layoutUI.setOrientation(LinearLayout.VERTICAL);
        layout.addView(layoutUI);

        titleView = new TextView(appContext);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParam);
        titleView.setGravity(Gravity.CENTER);
        // THEME_COLOR is stored without "#", so "#" is added before parsing.
        titleView.setTextColor(Color.parseColor("#"+ themeColor));

        LauncherUtils.setTextStyle(titleView, LauncherState.widthOver22,
                ConfigureActivity.font, Typeface.NORMAL);

        titleView.setPadding(10, 10, 10, 10);
        // Each onCreateView resets the title and, below, all four boxes to their starting text,
        // while firstEntry, firstPin and the digits keep their static values.
        titleView.setText(appContext.getResources().getString(R.string.setPassword));
        layoutUI.addView(titleView);

        //Box UI
        LinearLayout boxLay = new LinearLayout(getContext());
        // The box row is screenWidth - boxWidth wide and boxWidth/2 + boxWidth/3 tall: 900 x 150
        // px at 1080 wide (90 + 60).
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(screenWidth - boxWidth, boxWidth / 2 + (boxWidth / 3));
        boxParams.setMargins(0,padding / 2,0,0);
        boxLay.setLayoutParams(boxParams);
        boxLay.setGravity(Gravity.CENTER);
        boxLay.setOrientation(LinearLayout.HORIZONTAL);

        LauncherUtils.setRoundedBackground(boxLay, "00000000", themeColor, 2, 7);
        layoutUI.addView(boxLay);

        // Box 1
        box1 = new TextView(appContext);
        LinearLayout.LayoutParams boxParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        box1.setLayoutParams(boxParams1);
        box1.setGravity(Gravity.CENTER);
        box1.setTextColor(Color.parseColor("#"+ themeColor));
        LauncherUtils.setTextStyle(box1, LauncherState.widthOver20,
                ConfigureActivity.font, Typeface.NORMAL);
        box1.setText("_");

        boxLay.addView(box1);
        // Box 2
        box2 = new TextView(appContext);
        LinearLayout.LayoutParams boxParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Box2 gets a gap on both sides and box3 one on its right, which gives three equal gaps
        // between the four boxes: box1, gap, box2, gap, box3, gap, box4.
        boxParams2.setMargins(gap, 0, gap, 0);
        box2.setLayoutParams(boxParams2);
        box2.setGravity(Gravity.CENTER);
        box2.setTextColor(Color.parseColor("#"+ themeColor));

        LauncherUtils.setTextStyle(box2, LauncherState.widthOver20,
                ConfigureActivity.font, Typeface.NORMAL);
        box2.setText("_");

        boxLay.addView(box2);
        // Box 3
        box3 = new TextView(appContext);
        LinearLayout.LayoutParams boxParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams3.setMargins(0, 0, gap, 0);
        box3.setLayoutParams(boxParams3);
        box3.setGravity(Gravity.CENTER);
        box3.setTextColor(Color.parseColor("#"+ themeColor));

        LauncherUtils.setTextStyle(box3, LauncherState.widthOver20,
                ConfigureActivity.font, Typeface.NORMAL);
        box3.setText("_");

        boxLay.addView(box3);
        // Box 4
        box4 = new TextView(appContext);
        LinearLayout.LayoutParams boxParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams4.setMargins(0, 0, 0, 0);
        box4.setLayoutParams(boxParams4);
        box4.setGravity(Gravity.CENTER);
        box4.setTextColor(Color.parseColor("#"+ themeColor));

        LauncherUtils.setTextStyle(box4, LauncherState.widthOver20,
                ConfigureActivity.font, Typeface.NORMAL);
        box4.setText("_");

        boxLay.addView(box4);
        //Keypad UI

        // LINEAR LAYOUT 1ST ROW
        LinearLayout layoutRow1 = new LinearLayout(getContext());
        // Each keypad row spans the full screen width and is keyHeight tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                screenWidth, keyHeight);
        layoutRow1.setLayoutParams(layoutParams);
        layoutRow1.setGravity(Gravity.CENTER);
        layoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(layoutRow1);

        // Keys appear in the order they are added, so this row reads 1, 2, 3 from left to right.
        LinearLayout buttonOne = createKeyButton(layoutRow1, "1", keyWidth, keyHeight);
        buttonOne.setOnClickListener(new OneKeyClickListener(this));

        LinearLayout buttonTwo = createKeyButton(layoutRow1, "2", keyWidth, keyHeight);
        buttonTwo.setOnClickListener(new TwoKeyClickListener(this));

        LinearLayout buttonThree = createKeyButton(layoutRow1, "3", keyWidth, keyHeight);
        buttonThree.setOnClickListener(new ThreeKeyClickListener(this));

        // LINEAR LAYOUT 2ND ROW
        LinearLayout layoutRow2 = new LinearLayout(getContext());
        LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(
                screenWidth, keyHeight);
        layoutRow2.setLayoutParams(layout2Params);
        layoutRow2.setGravity(Gravity.CENTER);
        layoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(layoutRow2);

        LinearLayout buttonFour = createKeyButton(layoutRow2, "4", keyWidth, keyHeight);
        buttonFour.setOnClickListener(new FourKeyClickListener(this));

        LinearLayout buttonFive = createKeyButton(layoutRow2, "5", keyWidth, keyHeight);
        buttonFive.setOnClickListener(new FiveKeyClickListener(this));

        LinearLayout buttonSix = createKeyButton(layoutRow2, "6", keyWidth, keyHeight);
        buttonSix.setOnClickListener(new SixKeyClickListener(this));

        // LINEAR LAYOUT 3RD ROW
        LinearLayout layoutRow3 = new LinearLayout(getContext());
        LinearLayout.LayoutParams layout3Params = new LinearLayout.LayoutParams(
                screenWidth, keyHeight);
        layoutRow3.setLayoutParams(layout3Params);
        layoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        layoutRow3.setGravity(Gravity.CENTER);
        layout.addView(layoutRow3);

        LinearLayout buttonSeven = createKeyButton(layoutRow3, "7", keyWidth, keyHeight);
        buttonSeven.setOnClickListener(new SevenKeyClickListener(this));

        LinearLayout buttonEight = createKeyButton(layoutRow3, "8", keyWidth, keyHeight);
        buttonEight.setOnClickListener(new EightKeyClickListener(this));

        LinearLayout buttonNine = createKeyButton(layoutRow3, "9", keyWidth, keyHeight);
        buttonNine.setOnClickListener(new NineKeyClickListener(this));

        // LINEAR LAYOUT 4TH ROW
        LinearLayout layoutRow4 = new LinearLayout(getContext());
        LinearLayout.LayoutParams layout4Params = new LinearLayout.LayoutParams(
                screenWidth, keyHeight);
        layoutRow4.setLayoutParams(layout4Params);
        layoutRow4.setGravity(Gravity.CENTER);
        layoutRow4.setOrientation(LinearLayout.HORIZONTAL);

        layout.addView(layoutRow4);

        // Zero is two keys wide so that it and the clear key fill the row like three keys: 720 +
        // 360 = 1080 at 1080 wide.
        LinearLayout buttonZero = createKeyButton(layoutRow4, "0", keyWidth * 2, keyHeight);
        buttonZero.setOnClickListener(new ZeroKeyClickListener(this));

        // The clear key's label comes from R.string.clr. Its listener blanks the last filled box
        // instead of entering a digit.
        LinearLayout buttonClear = createKeyButton(layoutRow4, appContext.getResources()
                .getString(R.string.clr), keyWidth, keyHeight);
        buttonClear.setOnClickListener(new ClearKeyClickListener(this));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Each new fragment starts in the first-entry phase. Because the field is static, this
        // also resets the phase for any other instance.
        firstEntry = true;
        // Without arguments, queIndex defaults to 1.
        queIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    //Controlling the whole PIN Set up
    static void onDigitPressed(String digit) {
        // Puts the digit into the leftmost box still showing "_". For example, with "* _ _ _",
        // pressing 7 sets digit2 to "7" and box2 to "*". When all four boxes already show "*", no
        // box takes the digit.
        if (box1.getText().toString().equalsIgnoreCase("_")) {
            digit1 = digit;
            box1.setText("*");
        } else if (box2.getText().toString().equalsIgnoreCase("_")) {
            digit2 = digit;
            box2.setText("*");
        } else if (box3.getText().toString().equalsIgnoreCase("_")) {
            digit3 = digit;
            box3.setText("*");
        } else if (box4.getText().toString().equalsIgnoreCase("_")) {
            digit4 = digit;
            box4.setText("*");
        }

        // This branch runs only once box4 is filled, that is, on the fourth digit of an entry.
        if (!box4.getText().toString().equalsIgnoreCase("_")) {

            if (firstEntry) {
                // Digits 1, 2, 3 and 4 give firstPin "1234".
                firstPin = digit1 + digit2 + digit3 + digit4;

                // Clearing the digits and the boxes here lets the second entry start again from
                // box1.
                digit1 = "";
                digit2 = "";
                digit3 = "";
                digit4 = "";
                box1.setText("_");
                box2.setText("_");
                box3.setText("_");
                box4.setText("_");
                // change the text to Re-enter here and change boolean to false.
                titleView.setText(appContext.getResources().getString(R.string.enterAgain));
                // From here on, a full row of boxes is compared with firstPin instead of replacing
                // it.
                firstEntry = false;

            } else {
                //Comparing both the pins
                String pin = digit1 + digit2 + digit3 + digit4;


                // On a match the boxes stay "*", so a later digit press fills no box, reaches this
                // comparison again and repeats the toast, the save and the page change.
                if (firstPin.equals(pin)) {
                    //SUCCESSFULLY Pin gets set up.
                    Toast.makeText(appContext, appContext.getResources().
                            getString(R.string.passSet), Toast.LENGTH_SHORT).show();
                    // apply() writes the preference asynchronously. The value stored is the
                    // four-digit string, e.g. "1234".
                    prefs.edit().putString("SAVED_PASSWORD", pin).apply();
                    // Switches ConfigureActivity's static pager to index 1.
                    ConfigureActivity.pager.setCurrentItem(1);

                } else {
                    //Pins differ: clear the entry and grey out the boxes.
                    digit1 = "";
                    digit2 = "";
                    digit3 = "";
                    digit4 = "";
                    box1.setText("_");
                    box2.setText("_");
                    box3.setText("_");
                    box4.setText("_");
                    // The grey color stays on these boxes for later entries; only a new
                    // onCreateView draws them in the theme color again.
                    box1.setTextColor(Color.GRAY);
                    box2.setTextColor(Color.GRAY);
                    box3.setTextColor(Color.GRAY);
                    box4.setTextColor(Color.GRAY);
                    Toast.makeText(appContext,appContext.getResources().
                            getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();

                }
            }
        }

    }

    /**
     * Builds one keypad key: an outer vertical layout added to parentLayout, holding a themed
     * TextView of the same size. The outer layout is what gets returned, so the click listener and
     * its image_click animation belong to it, not to the TextView.
     */
    private LinearLayout createKeyButton(LinearLayout parentLayout, String text, int width, int height) {
        LinearLayout buttonLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(width, height);
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setPadding(5, 5, 5, 5);
        parentLayout.addView(buttonLayout);

        TextView buttonText = new TextView(appContext);
        LinearLayout.LayoutParams buttonTextParams = new LinearLayout.LayoutParams(width, height);
        buttonText.setLayoutParams(buttonTextParams);
        buttonText.setText(text);
        buttonText.setGravity(Gravity.CENTER);

        LauncherUtils.setTextStyle(buttonText, LauncherState.widthOver16,
                ConfigureActivity.font, Typeface.NORMAL);

        buttonText.setTextColor(Color.WHITE);
        // A white label on a solid THEME_COLOR background, "#00FF00" by default.
        buttonText.setBackgroundColor(Color.parseColor("#"+ themeColor));
        buttonLayout.addView(buttonText);

        return buttonLayout;
    }
}
