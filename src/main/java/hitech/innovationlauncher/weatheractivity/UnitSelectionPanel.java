/*
 * Builds the temperature-unit dialog: a black, themed container with a title strip and a radio
 * group offering Celsius and Fahrenheit. The initial check comes from the stored unit. Change
 * handlers are added only afterwards, and they then save and apply the choice. Every size derives
 * from the width passed in.
 */
package hitech.innovationlauncher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

class UnitSelectionPanel {

    /**
     * Unit code written by the two radio listeners, "C" or "F". buildUnitLayout reads the stored
     * unit into the buttons but does not assign this field, so it stays unset until a button
     * changes.
     */
    static String unit;

    /**
     * RestrictedApi is suppressed for the AppCompat setSupportButtonTintList calls at the end of
     * this method.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout buildUnitLayout(Context context, int width, String themeColor, Typeface typeface) {

        // Worked example with width 1080: padding 27, layoutWidth 918 and layoutHeight (918 × 4) /
        // 5 = 734, because the multiplication runs before the integer division.
        int padding = width / 40;

        int layoutWidth = width - (padding * 6);
        int layoutHeight = layoutWidth * 4/5;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // hexagon
        RelativeLayout hexagonLayout = new CubeIconView(context, themeColor);
        RelativeLayout.LayoutParams hexagonLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        hexagonLayout.setLayoutParams(hexagonLayoutParams);

        hexagonLayout.setBackgroundColor(Color.BLACK);
        layout.addView(hexagonLayout);

        GradientDrawable outLayoutDrawable = new GradientDrawable();
        outLayoutDrawable.setShape(GradientDrawable.RECTANGLE);
        outLayoutDrawable.setColor(Color.parseColor("#59888888"));
        outLayoutDrawable.setStroke(padding*3/2, Color.TRANSPARENT);
        outLayoutDrawable.setCornerRadius(50);

        RelativeLayout hexagonTitle = new HexOutlineView(context, themeColor);
        // Title strip of 702 by 146 in the example, placed at x = 108 and y = 734/11 = 66.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(layoutWidth - (padding * 8), layoutHeight / 5);
        hexagonTitle.setLayoutParams(titleParams);
        hexagonTitle.setBackgroundColor(Color.TRANSPARENT);
        hexagonTitle.setX(padding * 4);
        hexagonTitle.setY(layoutHeight/11);
        hexagonLayout.addView(hexagonTitle);

        TextView changeUnitTitle = new TextView(context);
        // The text box is 594 wide and 183 tall, taller than its 146-px strip, and is centred
        // inside it.
        RelativeLayout.LayoutParams titleLatitudeParams = new RelativeLayout.LayoutParams(layoutWidth - (padding*12), layoutWidth / 5);
        changeUnitTitle.setLayoutParams(titleLatitudeParams);
        titleLatitudeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeUnitTitle.setText(context.getResources().getString(R.string.changeUnit));
        changeUnitTitle.setGravity(Gravity.CENTER);
        changeUnitTitle.setTextColor(Color.WHITE);
        changeUnitTitle.setEllipsize(TextUtils.TruncateAt.END);
        changeUnitTitle.setMaxLines(1);
        LauncherUtils.setTextStyle(changeUnitTitle, LauncherState.widthOver14, typeface, Typeface.NORMAL);
        hexagonTitle.addView(changeUnitTitle);

        RadioGroup  radioGroup = new RadioGroup(context);
        // The group is 756 wide in the example and sits at x = 243/2 = 121 and y = 367 − 54 = 313.
        RadioGroup.LayoutParams dayLengthParams = new RadioGroup.LayoutParams(layoutWidth - (padding*6), RadioGroup.LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(dayLengthParams);
        radioGroup.setX((padding*9)/2);
        radioGroup.setY(layoutHeight/2 - (padding*2));
        hexagonLayout.addView(radioGroup);

        AppCompatRadioButton celsius = new AppCompatRadioButton(context);
        // The group unchecks the other button by id, so each needs one before it is added checked.
        celsius.setId(View.generateViewId());
        RadioGroup.LayoutParams celsiusParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        celsius.setLayoutParams(celsiusParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            celsius.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // The stored code is compared ignoring case, so "c" also checks this button; a code that
        // is neither C nor F leaves both buttons unchecked.
        if("C".equalsIgnoreCase(WeatherActivity.prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit))){
            celsius.setChecked(true);
        }else{
            celsius.setChecked(false);
        }
        celsius.setText(context.getResources().getString(R.string.celsius));
        celsius.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(celsius, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        radioGroup.addView(celsius);


        AppCompatRadioButton fahrenheit = new AppCompatRadioButton(context);
        fahrenheit.setId(View.generateViewId());
        RadioGroup.LayoutParams fahrenheitParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // 30 px of space between the two options.
        fahrenheitParams.setMargins(0, 30, 0, 0);
        fahrenheit.setLayoutParams(fahrenheitParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fahrenheit.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        if("F".equalsIgnoreCase(WeatherActivity.prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit))){
            fahrenheit.setChecked(true);
        }else{
            fahrenheit.setChecked(false);
        }
        fahrenheit.setText(context.getResources().getString(R.string.fahrenheit));
        fahrenheit.setTextColor(Color.WHITE);
        LauncherUtils.setTextStyle(fahrenheit, LauncherState.widthOver22, typeface, Typeface.NORMAL);
        radioGroup.addView(fahrenheit);

        // Added after both initial setChecked calls, so building the panel does not run the
        // network check, write preferences or hide the overlay.
        celsius.setOnCheckedChangeListener(new CelsiusCheckedListener(context));
        fahrenheit.setOnCheckedChangeListener(new FahrenheitCheckedListener(context));

        //set radio button  color
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{android.R.attr.state_enabled} //enabled
        }, new int[]{

                Color.parseColor("#" + themeColor), //disabled
                Color.WHITE //enabled

        });

        // Enabled buttons are tinted white and disabled ones take the theme colour; the first
        // state list entry matches only disabled buttons.
        fahrenheit.setSupportButtonTintList(colorStateList);
        celsius.setSupportButtonTintList(colorStateList);
        
        return layout;
    }

}
