/*
 * Builds a four-digit PIN pad in code, and closes itself when the entered PIN matches the saved
 * one. onCreate sizes every part from the screen dimensions. It adds a prompt, a box of four slot
 * markers and a forgot-password link to one layout, then four key rows to another. Each key has a
 * numbered click listener, which is expected to call enterDigit, the one routine that fills the
 * slots and checks the code. Closing on success uncovers HiddenAppsActivity underneath. Backing
 * out finishes both screens, so the hidden list cannot be reached without the PIN.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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

/**
 * Activity to show lock screen on which unlock code is entered to
 * unlock hidden apps
 * @see Activity
 */
public class LockScreenActivity extends Activity{
	/**
	 * Pixel sizes derived from the screen in onCreate and used to lay out the prompt, dots and
	 * keys.
	 */
	int titleMargin,dotWidth,keyWidth,keyHeight,padding,verticalGap;
	public static Typeface font;
	public static Context context;
	static Activity activity=null;
	/**
	 * One sixtieth of the screen width, used as padding around the forgot-password link; 18 px on
	 * a 1080 px wide screen.
	 */
	public static int screenWidth,screenHeight,digitWidth;
	TextView prompt,dot1,dot2,dot3,dot4;
	/**
	 * One entered digit per slot. Each stays empty until enterDigit fills its slot, and all are
	 * cleared again after a wrong PIN.
	 */
	String enteredDigit1="",enteredDigit2="",enteredDigit3="",enteredDigit4="",pinBuffer="";
	SharedPreferences prefs;
	public static String themeColor;
	/**
	 * Ending this activity reveals the hidden apps list below it.
	 */
	private void closeScreen(){
		finish();
	}
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lock_activity);	
		context=this;
		activity=this;
		prefs= context.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);	
		LockScreenActivity.screenWidth=getResources().getDisplayMetrics().widthPixels;
		LockScreenActivity.screenHeight=getResources().getDisplayMetrics().heightPixels;
		// Screen metrics are stored in static fields, so they reflect the last lock screen
		// created.
		LockScreenActivity.digitWidth=screenWidth/60;
		this.themeColor=prefs.getString("THEME_COLOR","00FF00");
		boolean isDigital=prefs.getBoolean("IS_FONT_DIGITAL",true);	
		if(isDigital)
			font=Typeface.createFromAsset(context.getAssets(),"fonts/digital-7.ttf");
		else
			font=Typeface.create("sans-serif", Typeface.NORMAL);			
		if(Build.VERSION.SDK_INT >=21) {
			Window window = this.getWindow();	     
			window.setStatusBarColor(Color.parseColor("#000000"));
		}
		// Worked sizes for a 1080 x 1920 screen: padding 36, verticalGap 108, dotWidth 180,
		// keyWidth 360, keyHeight 1920/2/4 = 240.
		this.titleMargin=(LockScreenActivity.screenWidth/5)+20;
		this.padding=LockScreenActivity.screenWidth/30;
		this.verticalGap=LockScreenActivity.screenWidth/10;
		this.dotWidth=LockScreenActivity.screenWidth/6;
		this.keyWidth=LockScreenActivity.screenWidth/3;
		this.keyHeight=(LockScreenActivity.screenHeight/2)/4;
		TextView usePin=(TextView)findViewById(R.id.textViewApp);
		LauncherUtils.setTextStyle(usePin,LauncherState.widthOver22,font,Typeface.NORMAL);
		ImageView logo=(ImageView)findViewById(R.id.iVloclApp);
		logo.setImageResource(R.drawable.open_key);
		LinearLayout mainLayout=(LinearLayout)findViewById(R.id.nextLayResetUI);
		// The key area is half the screen plus verticalGap, 1068 px in the example, which holds
		// the four key rows of 240 px each.
		LinearLayout.LayoutParams layParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight/2)+verticalGap);
		layParam.setMargins(0, 0, 0, 0);
		mainLayout.setLayoutParams(layParam);
		LinearLayout subMain=(LinearLayout)findViewById(R.id.subLayout1);
		// The upper part is half the screen minus verticalGap, 852 px in the example, so the two
		// parts together fill the screen height.
		LinearLayout.LayoutParams subParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight/2)-verticalGap);
		subParam.setMargins(0, 0, 0, 0);
		subMain.setLayoutParams(subParam);
		LinearLayout imgBack=(LinearLayout)findViewById(R.id.imgBackLay);	
		GradientDrawable frameImage=new GradientDrawable();
		frameImage.setStroke(10, Color.parseColor("#"+this.themeColor));
		frameImage.setShape(GradientDrawable.OVAL);
		frameImage.setCornerRadius(10);
		imgBack.setBackgroundDrawable(frameImage);

		// The prompt, dots and link are created in code and stacked into subMain in the order they
		// are added.
		prompt=new TextView(context);
		LinearLayout.LayoutParams promptParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		promptParam.setMargins(0, 0, 0, 0);
		prompt.setLayoutParams(promptParam);
		prompt.setGravity(Gravity.CENTER);
		prompt.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(prompt,LauncherState.widthOver23,font,Typeface.NORMAL);
		prompt.setText(context.getResources().getString(R.string.pleaseEnterPass));
		prompt.setPadding(0, 0, 0, this.padding/2);
		subMain.addView(prompt);		
		LinearLayout dotsLay=new LinearLayout(context);
		// The dots box is the screen width minus half a dot width (990 px in the example) and two
		// thirds of a dot width tall (120 px).
		LinearLayout.LayoutParams dotsParam=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth-(dotWidth/2), (dotWidth/2)+(dotWidth/6));
		dotsParam.setMargins(0, 0, 0, 0);
		dotsLay.setLayoutParams(dotsParam);
		dotsLay.setGravity(Gravity.CENTER);
		dotsLay.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable dotsBackground=new GradientDrawable();
		dotsBackground.setStroke(2, Color.parseColor("#"+this.themeColor));
		dotsBackground.setShape(GradientDrawable.RECTANGLE);
		dotsBackground.setCornerRadius(10);
		dotsLay.setBackgroundDrawable(dotsBackground);
		subMain.addView(dotsLay);
		// Each slot shows "_" while empty and "*" once filled. enterDigit reads this text to find
		// the next free slot, so the two markers must stay consistent.
		dot1=new TextView(context);
		LinearLayout.LayoutParams dot1Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dot1.setLayoutParams(dot1Param);
		dot1.setGravity(Gravity.CENTER);
		dot1.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(dot1,LauncherState.widthOver25,font,Typeface.NORMAL);
		dot1.setText("_");
		dotsLay.addView(dot1);
		dot2=new TextView(context);
		LinearLayout.LayoutParams dot2Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only dot2 gets side margins and dot3 a right margin, which puts equal gaps between all
		// four slots.
		dot2Param.setMargins(this.padding, 0, this.padding, 0);
		dot2.setLayoutParams(dot2Param);
		dot2.setGravity(Gravity.CENTER);
		dot2.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(dot2,LauncherState.widthOver25,font,Typeface.NORMAL);
		dot2.setText("_");
		dotsLay.addView(dot2);
		dot3=new TextView(context);
		LinearLayout.LayoutParams dot3Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dot3Param.setMargins(0, 0, this.padding, 0);
		dot3.setLayoutParams(dot3Param);
		dot3.setGravity(Gravity.CENTER);
		dot3.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(dot3,LauncherState.widthOver25,font,Typeface.NORMAL);
		dot3.setText("_");
		dotsLay.addView(dot3);
		dot4=new TextView(context);
		LinearLayout.LayoutParams dot4Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dot4Param.setMargins(0, 0, 0, 0);
		dot4.setLayoutParams(dot4Param);
		dot4.setGravity(Gravity.CENTER);
		dot4.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(dot4,LauncherState.widthOver25,font,Typeface.NORMAL);
		dot4.setText("_");
		dotsLay.addView(dot4);
		// Tapping this link opens the password reset flow through OpenResetPasswordClickListener.
		TextView forgetPass=new TextView(context);
		LinearLayout.LayoutParams forgetPassParam=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth,  LinearLayout.LayoutParams.WRAP_CONTENT);
		forgetPassParam.setMargins(0, 0, 0, 0);
		forgetPass.setLayoutParams(forgetPassParam);
		forgetPass.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);	
		forgetPass.setText(context.getResources().getString(R.string.forgotPass));
		LauncherUtils.setTextStyle(forgetPass,LauncherState.widthOver25,font,Typeface.NORMAL);
		forgetPass.setPadding(LockScreenActivity.digitWidth, LockScreenActivity.digitWidth, LockScreenActivity.digitWidth, LockScreenActivity.digitWidth);
		forgetPass.setTextColor(Color.parseColor("#FFFFFF"));
		subMain.addView(forgetPass);
		forgetPass.setOnClickListener(new OpenResetPasswordClickListener(this));	
		// Each key row is full screen width and one key height. createKey adds the keys to the row
		// from left to right.
		LinearLayout lay1=new LinearLayout(context);
		LinearLayout.LayoutParams lay1Param=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth, this.keyHeight);
		lay1.setLayoutParams(lay1Param);
		lay1.setGravity(Gravity.CENTER);
		lay1.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(lay1);
		LinearLayout key1=createKey(lay1,"1",this.keyWidth,this.keyHeight);
		key1.setOnClickListener(new Digit1ClickListener(this));
		LinearLayout key2=createKey(lay1,"2",this.keyWidth,this.keyHeight);
		key2.setOnClickListener(new Digit2ClickListener(this));
		LinearLayout key3=createKey(lay1,"3",this.keyWidth,this.keyHeight);
		key3.setOnClickListener(new Digit3ClickListener(this));
		LinearLayout lay2=new LinearLayout(context);
		LinearLayout.LayoutParams lay2Param=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth, this.keyHeight);
		lay2.setLayoutParams(lay2Param);
		lay2.setGravity(Gravity.CENTER);
		lay2.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(lay2);
		LinearLayout key4=createKey(lay2,"4",this.keyWidth,this.keyHeight);
		key4.setOnClickListener(new Digit4ClickListener(this));
		LinearLayout key5=createKey(lay2,"5",this.keyWidth,this.keyHeight);
		key5.setOnClickListener(new Digit5ClickListener(this));
		LinearLayout key6=createKey(lay2,"6",this.keyWidth,this.keyHeight);
		key6.setOnClickListener(new Digit6ClickListener(this));	
		LinearLayout lay3=new LinearLayout(context);
		LinearLayout.LayoutParams lay3Param=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth, this.keyHeight);
		lay3.setLayoutParams(lay3Param);
		lay3.setOrientation(LinearLayout.HORIZONTAL);
		lay3.setGravity(Gravity.CENTER);
		mainLayout.addView(lay3);			
		LinearLayout key7=createKey(lay3,"7",this.keyWidth,this.keyHeight);
		key7.setOnClickListener(new Digit7ClickListener(this));
		LinearLayout key8=createKey(lay3,"8",this.keyWidth,this.keyHeight);
		key8.setOnClickListener(new Digit8ClickListener(this));
		LinearLayout key9=createKey(lay3,"9",this.keyWidth,this.keyHeight);
		key9.setOnClickListener(new Digit9ClickListener(this));		
		LinearLayout lay4=new LinearLayout(context);
		LinearLayout.LayoutParams lay4Param=new LinearLayout.LayoutParams(LockScreenActivity.screenWidth, this.keyHeight);
		lay4.setLayoutParams(lay4Param);
		lay4.setGravity(Gravity.CENTER);
		lay4.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(lay4);				
		// The 0 key is two keys wide, so 0 plus CLR fill the row like three normal keys (720 + 360
		// = 1080 px in the example).
		LinearLayout key0=createKey(lay4,"0",this.keyWidth*2,this.keyHeight);
		key0.setOnClickListener(new Digit0ClickListener(this));
		// The clear key's label comes from a string resource; its action is in
		// ClearDigitClickListener.
		LinearLayout clear=createKey(lay4,context.getResources().getString(R.string.clr),this.keyWidth,this.keyHeight);
		clear.setOnClickListener(new ClearDigitClickListener(this));
		LauncherUtils.setTranslucentNavigation(LockScreenActivity.activity);
	}	  

	/**
	 * Gives a 100 ms buzz. Any failure, such as a missing vibrator service, is caught and printed
	 * so a key press cannot crash the screen.
	 */
	final void vibrateKey(){
		try{
			Vibrator v =(Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			long milliseconds = 100;
			v.vibrate(milliseconds);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Back does not simply reveal the hidden list; it finishes that activity too, so leaving
	 * without the PIN leaves both screens.
	 */
	@Override
	public void onBackPressed() {
		HiddenAppsActivity.instance.finish();
		finish();
	}

	/**
	 * Wraps a themed, centred label in a padded container of the given size and adds the container
	 * to the row. The returned container is the view that gets the click listener.
	 */
	private LinearLayout createKey(LinearLayout keyParent,String keyLabel,int keyWidth1,int keyHeight1) {
		LinearLayout key=new LinearLayout(context);
		key.setLayoutParams(new LinearLayout.LayoutParams(keyWidth1,keyHeight1));
		key.setGravity(Gravity.CENTER);
		key.setOrientation(LinearLayout.VERTICAL);
		key.setPadding(5, 5, 5, 5);
		keyParent.addView(key);
		TextView digit=new TextView(context);
		digit.setLayoutParams(new LinearLayout.LayoutParams(keyWidth1,keyHeight1));
		digit.setText(keyLabel);
		digit.setGravity(Gravity.CENTER);
		LauncherUtils.setTextStyle(digit,LauncherState.widthOver16,font,Typeface.NORMAL);
		digit.setTextColor(Color.WHITE);
		digit.setBackgroundColor(Color.parseColor("#"+this.themeColor));
		key.addView(digit);
		return key;
	}
	/**
	 * Fills the first slot still showing "_", then checks the PIN once the last slot is filled.
	 * Example: taps 1, 2, 3, 4 fill slots one to four, and the fourth tap compares "1234" with the
	 * saved password. If all slots are already filled, no slot changes.
	 */
	final void enterDigit(String digit) {
		if(this.dot1.getText().toString().equalsIgnoreCase("_")) {
			this.enteredDigit1= digit;
			this.dot1.setText("*");
		}
		else if(this.dot2.getText().toString().equalsIgnoreCase("_")) {
			this.enteredDigit2= digit;
			this.dot2.setText("*");
		}
		else if(this.dot3.getText().toString().equalsIgnoreCase("_")) {
			this.enteredDigit3= digit;
			this.dot3.setText("*");
		}		
		else if(this.dot4.getText().toString().equalsIgnoreCase("_")) {
			this.enteredDigit4= digit;
			this.dot4.setText("*");
		}
		// all four digits entered: compare with the saved password
		if(!this.dot4.getText().toString().equalsIgnoreCase("_")) {
			// If no password has been saved yet, a fixed default is compared instead.
			String savedPass=prefs.getString("SAVED_PASSWORD", "0000");
			// The four digits are joined in slot order, and must equal the saved string exactly.
			if (savedPass.equals(this.enteredDigit1+this.enteredDigit2+this.enteredDigit3+this.enteredDigit4)){
				closeScreen();
			} else {
				// On a wrong PIN, every slot and stored digit is reset, so the next tap starts
				// again at slot one.
				this.enteredDigit1="";
				this.enteredDigit2="";
				this.enteredDigit3="";
				this.enteredDigit4="";
				this.dot1.setText("_");
				this.dot2.setText("_");
				this.dot3.setText("_");
				this.dot4.setText("_");
				Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
