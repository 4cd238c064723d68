/*
 * Lets the user set a new four-digit PIN by typing it twice on a keypad built entirely in code.
 * onCreate reads the theme color, font choice and screen size, lays out a title, four slots and
 * four keypad rows, and wires each key to a listener that calls back into addDigit or vibrateKey.
 * addDigit fills slots left to right and, once the fourth is filled, either stores the first entry
 * and asks again or compares the second entry with it. A match is saved as SAVED_PASSWORD and
 * closes both this screen and the ResetPassword screen; a mismatch clears the slots and waits for
 * another confirmation.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

public class ResetPasswordLockScreen extends Activity {
	/**
	 * Static handles set in onCreate; the key listeners use appContext to load their click
	 * animation.
	 */
	public static Activity activity;
	public static Context appContext;
	SharedPreferences prefs;
	/**
	 * The digital-7 asset font when IS_FONT_DIGITAL is true or unset, otherwise plain sans-serif.
	 */
	public static Typeface digitFont;

	static int screenHeight, screenWidth;
	/**
	 * Pixel sizes derived from the screen width in onCreate; for a 1080 px wide screen: topMargin
	 * 236, digitMargin 36, verticalMargin 108, pinInset 180, digitTvWidth 360.
	 */
	int topMargin, digitMargin, verticalMargin, pinInset, digitTvWidth,
			digitTvHeight;

	/**
	 * Hex color without the leading '#', which each use prepends before Color.parseColor; it must
	 * be a valid 6 or 8 hex-digit value or parsing throws.
	 */
	public static String themeColor;

	TextView title;

	/**
	 * Slot views show "_" when empty and "*" when filled; addDigit and the clear key judge each
	 * slot's state from this text alone.
	 */
	TextView pin1, pin2, pin3, pin4;

	/**
	 * pin1s to pin4s hold the real digits behind the stars; savedPin keeps the first entry while
	 * the user confirms it.
	 */
	String savedPin = "", pin1s = "", pin2s = "", pin3s = "", pin4s = "";

	ImageView back;

	/**
	 * True while the first entry is typed, false during confirmation.
	 */
	boolean firstStep = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_psw_lockscreen);
		activity = this;
		appContext = this;
		// Private preferences file holding the theme, font, vibration and password settings used
		// on this screen.
		prefs = appContext.getSharedPreferences("hitech.innovationlauncher",
				Context.MODE_PRIVATE);

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		themeColor = prefs.getString("THEME_COLOR", "00FF00");

		if (prefs.getBoolean("IS_FONT_DIGITAL", true)) {
			digitFont = Typeface.createFromAsset(activity.getAssets(),
					"fonts/digital-7.ttf");
		} else {
			digitFont = Typeface.create("sans-serif", Typeface.NORMAL);
		}
		// setStatusBarColor only exists from API 21, so older devices keep their default status
		// bar.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(Color.parseColor("#000000"));
		}

		topMargin = 20 + screenWidth / 5;

		digitMargin = screenWidth / 30;

		verticalMargin = screenWidth / 10;

		pinInset = screenWidth / 6;

		digitTvWidth = screenWidth / 3;

		// Key height is an eighth of the screen height, e.g. 240 px on a 1920 px tall screen, so
		// the four keypad rows take half the height.
		digitTvHeight = screenHeight / 8;

		LinearLayout nextLay = (LinearLayout) findViewById(R.id.nextLayResetUI);

		TextView setPin = (TextView) findViewById(R.id.setPassTv);
		LauncherUtils.setTextStyle(setPin,
				LauncherState.widthOver12, digitFont, Typeface.NORMAL);

		back = (ImageView) findViewById(R.id.settingBackIv);
		back.setOnClickListener(new ResetCloseClickListener(this));

		title = new TextView(appContext);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvParams.setMargins(0, verticalMargin / 2, 0, 0);
		title.setLayoutParams(tvParams);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.parseColor("#"+themeColor));
		LauncherUtils.setTextStyle(title,
				LauncherState.widthOver20, digitFont, Typeface.NORMAL);
		title.setPadding(10, 10, 10, 10);
		title.setText(getResources().getString(R.string.enterNewPasstoset));
		nextLay.addView(title);

		LinearLayout pinLay = new LinearLayout(appContext);
		// The slot box is screen width minus pinInset wide and pinInset/2 + pinInset/3 tall; with
		// integer division and pinInset 180 that is 900 by 150 px.
		LinearLayout.LayoutParams pinLP = new LinearLayout.LayoutParams(
				screenWidth - pinInset, pinInset / 2 + pinInset / 3);
		pinLP.setMargins(0, verticalMargin / 2, 0, verticalMargin * 2);
		pinLay.setLayoutParams(pinLP);
		pinLay.setGravity(Gravity.CENTER);
		pinLay.setOrientation(LinearLayout.HORIZONTAL);

		LauncherUtils.setRoundedBackground(pinLay, "000000",themeColor,
				2, 10);

		nextLay.addView(pinLay);

		pin1 = new TextView(appContext);
		LinearLayout.LayoutParams pin1LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pin1.setLayoutParams(pin1LP);
		pin1.setGravity(Gravity.CENTER);
		pin1.setTextColor(Color.parseColor("#"+themeColor));
		LauncherUtils.setTextStyle(pin1, LauncherState.widthOver20,
				digitFont, Typeface.NORMAL);
		pin1.setText("_");
		pinLay.addView(pin1);

		pin2 = new TextView(appContext);
		LinearLayout.LayoutParams pin2LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only pin2 and pin3 get side margins, which places one digitMargin gap between each
		// neighbouring pair of slots.
		pin2LP.setMargins(digitMargin, 0, digitMargin, 0);
		pin2.setLayoutParams(pin2LP);
		pin2.setGravity(Gravity.CENTER);
		pin2.setTextColor(Color.parseColor("#"+themeColor));
		LauncherUtils.setTextStyle(pin2, LauncherState.widthOver20,
				digitFont, Typeface.NORMAL);
		pin2.setText("_");
		pinLay.addView(pin2);

		pin3 = new TextView(appContext);
		LinearLayout.LayoutParams pin3LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pin3LP.setMargins(0, 0, digitMargin, 0);
		pin3.setLayoutParams(pin3LP);
		pin3.setGravity(Gravity.CENTER);
		pin3.setTextColor(Color.parseColor("#"+themeColor));
		LauncherUtils.setTextStyle(pin3, LauncherState.widthOver20,
				digitFont, Typeface.NORMAL);
		pin3.setText("_");
		pinLay.addView(pin3);

		pin4 = new TextView(appContext);
		LinearLayout.LayoutParams pin4LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pin4LP.setMargins(0, 0, 0, 0);
		pin4.setLayoutParams(pin4LP);
		pin4.setGravity(Gravity.CENTER);
		pin4.setTextColor(Color.parseColor("#"+themeColor));
		LauncherUtils.setTextStyle(pin4, LauncherState.widthOver20,
				digitFont, Typeface.NORMAL);
		pin4.setText("_");
		pinLay.addView(pin4);

		// Each keypad row spans the full width and holds three keys of digitTvWidth, so the keys
		// fill it exactly when the width divides by 3.
		LinearLayout num1 = new LinearLayout(appContext);
		LinearLayout.LayoutParams num1lp = new LinearLayout.LayoutParams(
				screenWidth, digitTvHeight);
		num1.setLayoutParams(num1lp);
		num1.setGravity(Gravity.CENTER);
		num1.setOrientation(LinearLayout.HORIZONTAL);
		nextLay.addView(num1);

		LinearLayout one = createKeyButton(num1, "1", digitTvWidth,
				digitTvHeight);
		one.setOnClickListener(new ResetDigit1ClickListener(this));

		LinearLayout two = createKeyButton(num1, "2", digitTvWidth,
				digitTvHeight);
		two.setOnClickListener(new ResetDigit2ClickListener(this));

		LinearLayout three = createKeyButton(num1, "3", digitTvWidth,
				digitTvHeight);
		three.setOnClickListener(new ResetDigit3ClickListener(this));

		LinearLayout num2 = new LinearLayout(appContext);
		LinearLayout.LayoutParams num2lp = new LinearLayout.LayoutParams(
				screenWidth, digitTvHeight);
		num2.setLayoutParams(num2lp);
		num2.setGravity(Gravity.CENTER);
		num2.setOrientation(LinearLayout.HORIZONTAL);
		nextLay.addView(num2);

		LinearLayout four = createKeyButton(num2, "4", digitTvWidth,
				digitTvHeight);
		four.setOnClickListener(new ResetDigit4ClickListener(this));

		LinearLayout five = createKeyButton(num2, "5", digitTvWidth,
				digitTvHeight);
		five.setOnClickListener(new ResetDigit5ClickListener(this));

		LinearLayout six = createKeyButton(num2, "6", digitTvWidth,
				digitTvHeight);
		six.setOnClickListener(new ResetDigit6ClickListener(this));

		LinearLayout num3 = new LinearLayout(appContext);
		LinearLayout.LayoutParams num3lp = new LinearLayout.LayoutParams(
				screenWidth, digitTvHeight);
		num3.setLayoutParams(num3lp);
		num3.setOrientation(LinearLayout.HORIZONTAL);
		num3.setGravity(Gravity.CENTER);
		nextLay.addView(num3);

		LinearLayout seven = createKeyButton(num3, "7", digitTvWidth,
				digitTvHeight);
		seven.setOnClickListener(new ResetDigit7ClickListener(this));

		LinearLayout eight = createKeyButton(num3, "8", digitTvWidth,
				digitTvHeight);
		eight.setOnClickListener(new ResetDigit8ClickListener(this));

		LinearLayout nine = createKeyButton(num3, "9", digitTvWidth,
				digitTvHeight);
		nine.setOnClickListener(new ResetDigit9ClickListener(this));

		LinearLayout num4 = new LinearLayout(appContext);
		LinearLayout.LayoutParams num4lp = new LinearLayout.LayoutParams(
				screenWidth, digitTvHeight);
		num4.setLayoutParams(num4lp);
		num4.setGravity(Gravity.CENTER);
		num4.setOrientation(LinearLayout.HORIZONTAL);
		nextLay.addView(num4);

		// Zero is double width so that it and the clear key still span three key widths, like the
		// rows above.
		LinearLayout zero = createKeyButton(num4, "0", digitTvWidth * 2,
				digitTvHeight);
		zero.setOnClickListener(new ResetDigit0ClickListener(this));

		LinearLayout clear = createKeyButton(num4,
				getResources().getString(R.string.clr), digitTvWidth,
				digitTvHeight);
		clear.setOnClickListener(new ResetClearDigitClickListener(this));

		LauncherUtils.setTranslucentNavigation(activity);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen without saving; typed digits and a pending first entry are
		// discarded.
		finish();
	}

	/**
	 * Builds one key: a padded wrapper layout holding a theme-colored label of the same size. The
	 * wrapper is returned so the caller attaches the listener to it, and the label, having no
	 * listener of its own, leaves taps to the wrapper.
	 */
	private LinearLayout createKeyButton(LinearLayout parent, String digit, int width,
			int height) {
		LinearLayout layout = new LinearLayout(appContext);
		layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(5, 5, 5, 5);
		parent.addView(layout);

		TextView tv = new TextView(appContext);
		tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		tv.setText(digit);
		LauncherUtils.setTextStyle(tv,
				LauncherState.widthOver16, digitFont, Typeface.NORMAL);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(Color.parseColor("#"+themeColor));
		layout.addView(tv);

		return layout;
	}

	final void addDigit(String digit) {
		// Fills the leftmost empty slot; with all four full nothing changes here, though the check
		// below resets a full row before another key can arrive.
		if (pin1.getText().toString().equalsIgnoreCase("_")) {
			pin1s = digit;
			pin1.setText("*");
		} else if (pin2.getText().toString().equalsIgnoreCase("_")) {
			pin2s = digit;
			pin2.setText("*");
		} else if (pin3.getText().toString().equalsIgnoreCase("_")) {
			pin3s = digit;
			pin3.setText("*");
		} else if (pin4.getText().toString().equalsIgnoreCase("_")) {
			pin4s = digit;
			pin4.setText("*");
		}

		// pin4 is only filled after the first three, so a filled pin4 means a complete four-digit
		// entry.
		if (!pin4.getText().toString().equalsIgnoreCase("_")) {
			String pin = pin1s + pin2s + pin3s + pin4s;
			// First pass: typing 1, 2, 3, 4 stores "1234" in savedPin, resets the slots and
			// switches the title to the re-entry prompt.
			if (firstStep == true) {
				savedPin = pin;
				pin1s = "";
				pin2s = "";
				pin3s = "";
				pin4s = "";
				pin1.setText("_");
				pin2.setText("_");
				pin3.setText("_");
				pin4.setText("_");
				title.setText(getResources().getString(R.string.enterAgain));
				firstStep = false;
			} else {
				// Second pass: "1234" again is saved; "1243" shows the mismatch toast, clears the
				// slots and keeps savedPin and firstStep, so the next entry is checked against
				// "1234" again.
				if (savedPin.equals(pin)) {
					// apply writes the preference asynchronously and reports no failure back to
					// this code.
					prefs.edit()
							.putString("SAVED_PASSWORD", pin)
							.apply();
					firstStep = true;
					savedPin = "";
					pin1s = "";
					pin2s = "";
					pin3s = "";
					pin4s = "";
					pin1.setText("_");
					pin2.setText("_");
					pin3.setText("_");
					pin4.setText("_");
					Toast.makeText(appContext,
							getResources().getString(R.string.passChanged),
							Toast.LENGTH_SHORT).show();
					finish();
					// Also closes the ResetPassword activity through its static reference, so the
					// user is not returned to that screen.
					ResetPassword.activity.finish();
				} else {
					pin1s = "";
					pin2s = "";
					pin3s = "";
					pin4s = "";
					pin1.setText("_");
					pin2.setText("_");
					pin3.setText("_");
					pin4.setText("_");
					Toast.makeText(appContext,
							getResources().getString(R.string.passDoesNotMatch),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Vibrates 100 ms per key press unless IS_APP_VIB is false; any exception, such as from a null
	 * vibrator service, is printed and ignored so the key press still completes.
	 */
	final void vibrateKey() {
		try {
			if (prefs.getBoolean("IS_APP_VIB", true)) {
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(100L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
