/*
 * Builds the change-city dialog as a view tree and publishes its interactive views through static
 * fields, so the separate listener classes can toggle them. Visibility drives the search flow. At
 * first the input, the check button and empty error lines show. Tapping check hides that button
 * and starts a weather fetch for the typed name. The yes/no row starts hidden and carries the
 * confirm and cancel handlers. Editing the text or tapping No brings the first state back.
 * buildLayout must run before any of those listeners fires, because they use the static fields
 * directly.
 */
package hitech.innovationlauncher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.icons.CubeIconView;
import hitech.innovationlauncher.icons.HexOutlineView;

/**
 * Holds no instance state; every field is static and reassigned on each buildLayout call, so the
 * listeners always act on the views of the most recently built panel.
 */
class CitySearchPanel {

    public static TextView clearButton;
    static EditText cityInput;
    /**
     * Text last submitted by the check button. SearchCityClickListener sets it before handing it
     * to the weather fetch task.
     */
    static String cityQuery;
    /**
     * Row holding the Yes and No buttons; it starts GONE and is hidden again by
     * CancelClickListener and SearchTextWatcher.
     */
    static RelativeLayout searchContainer;
    public static HexOutlineView clearButtonContainer;
    public static HexOutlineView checkButtonContainer;
    public static TextView errorLabel;
    public static TextView errorMessage;
    public static TextView checkButton;

    /**
     * Sizes everything from the given width. It returns an outer layout wrapping a black, square,
     * themed container, and places each row inside by an absolute Y offset rather than by layout
     * rules. prefs is only passed on to the Yes listener.
     */
    static RelativeLayout buildLayout(Context context, int width, String themeColor, Typeface typeface, SharedPreferences prefs) {

        // Worked example with width 1080: padding 27, layoutWidth 1080 − 162 = 918, layoutHeight
        // 459 + 114 = 573 and cellHeight 573 / 7 = 81, all by integer division.
        int padding = width / 40;

        int layoutWidth = width - (padding * 6);
        int layoutHeight = (layoutWidth / 2) + (layoutWidth / 8);
        int cellHeight = layoutHeight / 7;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // hexagon
        RelativeLayout hexagonLayout = new CubeIconView(context, themeColor);
        // The container is square (918 by 918 in the example), so every row placed below fits
        // inside it; the lowest row ends at 742 + 81 = 823.
        RelativeLayout.LayoutParams hexagonLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutWidth);
        hexagonLayout.setLayoutParams(hexagonLayoutParams);

        hexagonLayout.setBackgroundColor(Color.BLACK);
        layout.addView(hexagonLayout);

        // title
        RelativeLayout hexagonTitle = new HexOutlineView(context, themeColor);
        // Title strip inset by two paddings on each side: 810 by 183 at (54, 54) when layoutWidth
        // is 918.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(layoutWidth - (padding * 4), layoutWidth / 5);
        hexagonTitle.setLayoutParams(titleParams);
        hexagonTitle.setBackgroundColor(Color.TRANSPARENT);
        hexagonTitle.setX(padding * 2);
        hexagonTitle.setY(padding * 2);
        hexagonTitle.setGravity(Gravity.CENTER);
        hexagonLayout.addView(hexagonTitle);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setStroke(padding / 4, Color.parseColor("#" + themeColor));


        TextView changeCityTitle = new TextView(context);
        changeCityTitle.setText(context.getResources().getString(R.string.changeCity));
        changeCityTitle.setGravity(Gravity.CENTER);
        changeCityTitle.setTextColor(Color.WHITE);
        changeCityTitle.setEllipsize(TextUtils.TruncateAt.END);
        changeCityTitle.setMaxLines(1);
        LauncherUtils.setTextStyle(changeCityTitle, LauncherState.widthOver14, typeface, Typeface.NORMAL);
        hexagonTitle.addView(changeCityTitle);

        // search
        RelativeLayout search = new RelativeLayout(context);
        // The search box is one and a half cells tall, 810 by 121 in the example. Its top is at
        // 918/3 − 918/30 = 306 − 30 = 276, just below the title, which ends at 54 + 183 = 237.
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(layoutWidth - (padding * 4), cellHeight * 3 / 2);
        search.setLayoutParams(searchParams);
        search.setX(padding * 2);
        search.setY(layoutWidth / 3 - layoutWidth / 30);
        hexagonLayout.addView(search);
        search.setBackgroundColor(Color.YELLOW);

        GradientDrawable searchDrawable = new GradientDrawable();
        searchDrawable.setShape(GradientDrawable.RECTANGLE);
        searchDrawable.setColor(Color.TRANSPARENT);
        searchDrawable.setStroke(padding / 4, Color.WHITE);
        searchDrawable.setCornerRadius(25);
        // Replaces the yellow fill set above with a transparent box that has a white rounded
        // outline, padding/4 thick.
        search.setBackgroundDrawable(searchDrawable);


        cityInput = new EditText(context);
        RelativeLayout.LayoutParams label3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        label3Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cityInput.setLayoutParams(label3Params);
        cityInput.setBackgroundColor(Color.TRANSPARENT);
        cityInput.setHint(context.getResources().getString(R.string.search));
        cityInput.setHintTextColor(Color.parseColor("#80FFFFFF"));
        cityInput.setInputType(InputType.TYPE_CLASS_TEXT);
        cityInput.setEllipsize(TextUtils.TruncateAt.END);
        InputFilter[] filters = new InputFilter[1];
        // Limits the city name to 50 characters; the filter cuts anything longer, whether typed or
        // pasted.
        filters[0] = new InputFilter.LengthFilter(50);
        cityInput.setFilters(filters);
        cityInput.setMaxLines(1);
        cityInput.setTextColor(Color.WHITE);
        cityInput.setGravity(Gravity.CENTER);
        search.addView(cityInput);
        LauncherUtils.setTextStyle(cityInput, LauncherState.widthOver20, typeface, Typeface.NORMAL);

        // emptyError Layout2
        RelativeLayout emptyErrorLayout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams emptyErrorLayoutParams2 = new RelativeLayout.LayoutParams(layoutWidth, cellHeight);
        emptyErrorLayout2.setLayoutParams(emptyErrorLayoutParams2);
        emptyErrorLayout2.setGravity(Gravity.CENTER);
        // The first error line sits at 459 − 54 = 405 in the example, below the search box, which
        // ends at 276 + 121 = 397. The second line follows one cell lower, at 486.
        emptyErrorLayout2.setY((layoutWidth / 2) - (padding * 2));
        hexagonLayout.addView(emptyErrorLayout2);

        // Both red error lines start empty; CancelClickListener and SearchTextWatcher blank them
        // again when the panel returns to its input state.
        errorLabel = new TextView(context);
        RelativeLayout.LayoutParams errorLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorLabelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorLabel.setLayoutParams(errorLabelParams);
        errorLabel.setText("");
        errorLabel.setTextColor(Color.RED);
        errorLabel.setGravity(Gravity.CENTER);
        emptyErrorLayout2.addView(errorLabel);
        LauncherUtils.setTextStyle(errorLabel, LauncherState.widthOver25, typeface, Typeface.NORMAL);


        // emptyError Layout1
        RelativeLayout emptyErrorLayout1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams emptyErrorLayoutParams1 = new RelativeLayout.LayoutParams(layoutWidth, cellHeight);
        emptyErrorLayout1.setLayoutParams(emptyErrorLayoutParams1);
        emptyErrorLayout1.setGravity(Gravity.CENTER);
        emptyErrorLayout1.setY((layoutWidth / 2) - (padding * 2) + cellHeight);
        hexagonLayout.addView(emptyErrorLayout1);

        errorMessage = new TextView(context);
        RelativeLayout.LayoutParams errorMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorMessage.setLayoutParams(errorMessageParams);
        errorMessage.setTextColor(Color.RED);
        errorMessage.setGravity(Gravity.CENTER);
        emptyErrorLayout1.addView(errorMessage);
        LauncherUtils.setTextStyle(errorMessage, LauncherState.widthOver25, typeface, Typeface.NORMAL);

        // clear / check buttons
        RelativeLayout searchTitleLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams titleHolder = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight);
        searchTitleLayout.setLayoutParams(titleHolder);
        searchTitleLayout.setGravity(Gravity.CENTER);
        // Row for the Clear and Check buttons, at 459 + 2 × 81 = 621 in the example.
        searchTitleLayout.setY((layoutWidth / 2) + (cellHeight * 2));
        hexagonLayout.addView(searchTitleLayout);

        // Starts GONE and shares the centred row with the check button container;
        // ClearSearchClickListener and SearchTextWatcher keep it hidden while they show the check
        // button.
        clearButtonContainer = new HexOutlineView(context, themeColor);
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(layoutWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButtonContainer.setLayoutParams(clearParams);
        clearButtonContainer.setBackgroundColor(Color.TRANSPARENT);
        clearButtonContainer.setVisibility(View.GONE);
        searchTitleLayout.addView(clearButtonContainer);

        clearButton = new TextView(context);
        RelativeLayout.LayoutParams clearButtonParams = new RelativeLayout.LayoutParams(layoutWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(clearButtonParams);
        clearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setMaxLines(1);
        clearButton.setPadding(20, 5, 20, 5);
        clearButtonContainer.addView(clearButton);
        LauncherUtils.setTextStyle(clearButton, LauncherState.widthOver20, typeface, Typeface.NORMAL);


        GradientDrawable clearButtonDrawable = new GradientDrawable();
        clearButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        clearButtonDrawable.setColor(Color.parseColor("#" + themeColor));
        clearButtonDrawable.setStroke(0, Color.parseColor("#888888"));
        clearButtonDrawable.setCornerRadius(25);
        checkButtonContainer = new HexOutlineView(context, themeColor);
        // A third of the width plus four paddings, 306 + 108 = 414 wide in the example.
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams((layoutWidth / 3) + (padding * 4), layoutWidth / 7);
        checkButtonContainer.setLayoutParams(checkParams);
        checkButtonContainer.setBackgroundColor(Color.TRANSPARENT);
        searchTitleLayout.addView(checkButtonContainer);

        checkButton = new TextView(context);
        RelativeLayout.LayoutParams checkButtonParams = new RelativeLayout.LayoutParams(layoutWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        checkButton.setLayoutParams(checkButtonParams);
        checkButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        checkButton.setText(context.getResources().getString(R.string.checkCity));
        checkButton.setTextColor(Color.WHITE);
        checkButton.setGravity(Gravity.CENTER);
        checkButton.setMaxLines(1);
        checkButton.setEllipsize(TextUtils.TruncateAt.END);
        checkButtonContainer.addView(checkButton);
        LauncherUtils.setTextStyle(checkButton, LauncherState.widthOver20, typeface, Typeface.NORMAL);

        GradientDrawable checkButtonDrawable = new GradientDrawable();
        checkButtonDrawable.setShape(GradientDrawable.RECTANGLE);
        checkButtonDrawable.setColor(Color.parseColor("#" + themeColor));
        checkButtonDrawable.setStroke(0, Color.parseColor("#888888"));
        checkButtonDrawable.setCornerRadius(25);


        // yes / no buttons
        searchContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams yesNoHolderParams = new RelativeLayout.LayoutParams(layoutWidth, cellHeight);
        searchContainer.setLayoutParams(yesNoHolderParams);
        searchContainer.setGravity(Gravity.CENTER);
        // The yes/no row starts three and a half cells below the middle: 459 + 567/2 = 459 + 283 =
        // 742 in the example.
        searchContainer.setY((layoutWidth / 2) + (cellHeight * 7 / 2));
        searchContainer.setVisibility(View.GONE);
        hexagonLayout.addView(searchContainer);

        RelativeLayout yesButton = new HexOutlineView(context, themeColor);
        RelativeLayout.LayoutParams yesBackgroundParams = new RelativeLayout.LayoutParams(layoutWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesButton.setLayoutParams(yesBackgroundParams);
        // setX runs before layout, while the view's left edge is still 0, so it acts as a shift
        // from the centred position. Yes sits 918/5 = 183 px left of centre and No the same
        // distance right.
        yesButton.setX(-layoutWidth / 5);
        yesButton.setBackgroundColor(Color.TRANSPARENT);
        yesButton.setGravity(Gravity.CENTER);
        searchContainer.addView(yesButton);

        TextView yesLabel = new TextView(context);
        RelativeLayout.LayoutParams yesLabelParams = new RelativeLayout.LayoutParams(layoutWidth / 3 - (padding * 4), RelativeLayout.LayoutParams.MATCH_PARENT);
        yesLabel.setLayoutParams(yesLabelParams);
        yesLabelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        yesLabel.setText(context.getResources().getString(R.string.yes));
        yesLabel.setTextColor(Color.WHITE);
        yesLabel.setGravity(Gravity.CENTER);
        yesLabel.setMaxLines(1);
        yesLabel.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(yesLabel, LauncherState.widthOver18, typeface, Typeface.NORMAL);
        yesButton.addView(yesLabel);

        GradientDrawable yesBackgroundDrawable = new GradientDrawable();
        yesBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        yesBackgroundDrawable.setColor(Color.parseColor("#" + themeColor));
        yesBackgroundDrawable.setStroke(0, Color.parseColor("#888888"));
        yesBackgroundDrawable.setCornerRadius(25);

        // The handler is on the label, not on its hexagon background, so only taps on the label's
        // area, 306 − 108 = 198 wide in the example, confirm the city.
        yesLabel.setOnClickListener(new ConfirmCityClickListener(prefs));


        RelativeLayout noBackground = new HexOutlineView(context, themeColor);
        RelativeLayout.LayoutParams noBackgroundParams = new RelativeLayout.LayoutParams(layoutWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        noBackground.setLayoutParams(noBackgroundParams);
        noBackground.setBackgroundColor(Color.TRANSPARENT);
        noBackground.setX(layoutWidth / 5);
        noBackground.setGravity(Gravity.CENTER);
        searchContainer.addView(noBackground);


        TextView noLabel = new TextView(context);
        RelativeLayout.LayoutParams noLabelParams = new RelativeLayout.LayoutParams(layoutWidth / 3 - (padding * 4), RelativeLayout.LayoutParams.MATCH_PARENT);
        noLabel.setLayoutParams(noLabelParams);
        noLabelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noLabel.setText(context.getResources().getString(R.string.no));
        noLabel.setTextColor(Color.WHITE);
        noLabel.setGravity(Gravity.CENTER);
        noLabel.setMaxLines(1);
        noLabel.setEllipsize(TextUtils.TruncateAt.END);
        LauncherUtils.setTextStyle(noLabel, LauncherState.widthOver18, typeface, Typeface.NORMAL);
        noBackground.addView(noLabel);

        GradientDrawable noBackgroundDrawable = new GradientDrawable();
        noBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        noBackgroundDrawable.setColor(Color.parseColor("#" + themeColor));
        noBackgroundDrawable.setStroke(0, Color.parseColor("#888888"));
        noBackgroundDrawable.setCornerRadius(25);


        // Listeners are attached last, after every static field they use has been assigned in this
        // call.
        noLabel.setOnClickListener(new CancelClickListener());
        checkButton.setOnClickListener(new SearchCityClickListener(context));
        clearButton.setOnClickListener(new ClearSearchClickListener());
        cityInput.addTextChangedListener(new SearchTextWatcher());

        return layout;
    }

}
