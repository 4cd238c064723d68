/*
 * Lets a user who forgot the PIN prove who they are by answering the saved security question.
 * onCreate styles the screen from the saved theme and font, and shows SAVED_SECURITY_QUE in the
 * question view. One onClick handles all three clickable views by id. The back icon closes the
 * screen, the hint text reveals the first character of the saved answer, and the done button
 * compares the typed answer. A matching answer starts ResetPasswordLockScreen on top of this
 * screen.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

/**
 * This activity is the click listener for its own back, hint and done views, and tells them apart
 * by view id.
 */
public class ResetPassword extends Activity implements View.OnClickListener{
	public static Typeface font;
	public static Activity activity=null;
	public static int screenWidth,screenHeight;
	public static String themeColor;
	SharedPreferences prefs;
	TextView questionText,doneButton,hintText;
	EditText answerField;
	ImageView backButton;
	Context context;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.reset_password);
		activity=this;
		context=this;
		// Reads the same preferences file where the setup wizard stores the password, question and
		// answer.
		prefs = getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
		ResetPassword.screenWidth=getResources().getDisplayMetrics().widthPixels;
		ResetPassword.screenHeight=getResources().getDisplayMetrics().heightPixels;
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
		TextView headingTv=(TextView)findViewById(R.id.textView);	
		LauncherUtils.setTextStyle(headingTv,LauncherState.widthOver10,font,Typeface.NORMAL);
		answerField=(EditText)findViewById(R.id.editText);
		LauncherUtils.setTextStyle(answerField,LauncherState.widthOver20,font,Typeface.NORMAL);
		LauncherUtils.setRoundedBackground(answerField,"00000000",this.themeColor,2,10);
		questionText=(TextView)findViewById(R.id.textView4);
		doneButton=(TextView)findViewById(R.id.doneBtn);
		LauncherUtils.setRoundedBackground(doneButton,"00000000",this.themeColor,2,10);
		doneButton.setOnClickListener(this);
		LauncherUtils.setTextStyle(doneButton,LauncherState.widthOver20,font,Typeface.NORMAL);
		backButton=(ImageView)findViewById(R.id.imageView);
		hintText=(TextView)findViewById(R.id.hintTv);
		hintText.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(hintText,LauncherState.widthOver20,font,Typeface.NORMAL);
		backButton.setOnClickListener(this);
		hintText.setOnClickListener(this);
		LauncherUtils.setTextStyle(hintText,LauncherState.widthOver20,font,Typeface.NORMAL);
		TextView hTv2=(TextView)findViewById(R.id.textView2);
		hTv2.setTextColor(Color.parseColor("#"+this.themeColor));
		LauncherUtils.setTextStyle(hTv2,LauncherState.widthOver20,font,Typeface.NORMAL);
		TextView hTv5=(TextView)findViewById(R.id.textView5);
		hTv5.setTextColor(Color.parseColor("#"+this.themeColor));	
		LauncherUtils.setTextStyle(hTv5,LauncherState.widthOver20,font,Typeface.NORMAL);
		// If no question was saved, a placeholder text is shown instead.
		String quesstion=prefs.getString("SAVED_SECURITY_QUE","no question");
		questionText.setText(quesstion);
		LauncherUtils.setRoundedBackground(questionText,"00000000",this.themeColor,2,10);
		LauncherUtils.setTextStyle(questionText,LauncherState.widthOver20,font,Typeface.NORMAL);
		LauncherUtils.setTranslucentNavigation(ResetPassword.activity);
	}
	@Override
	public void onClick(View view) {
		// Each case matches a view registered with this listener in onCreate. Other ids fall
		// through to the default case and do nothing.
		switch(view.getId()){
				case R.id.imageView :
					finish();
				break;
				case R.id.hintTv :
					// Reveals only the first character of the saved answer, after the localized
					// hint label.
					String ans =prefs.getString("SAVED_SECURITY_ANS","none");
					hintText.setText(getResources().getString(R.string.answerHint)+" "+ans.charAt(0));
				break;
				case R.id.doneBtn :	
					// The answer check ignores case, so "Paris" and "paris" both pass. Surrounding
					// spaces are not trimmed.
					String answer =prefs.getString("SAVED_SECURITY_ANS","none");
					String typedAnswer=answerField.getText().toString();
					if(answer.equalsIgnoreCase(typedAnswer)){
						Intent intent=new Intent(ResetPassword.this,ResetPasswordLockScreen.class);
						startActivity(intent);
					}else{
						// The hint becomes visible only after a wrong answer, giving the user the
						// option to see the first character.
						hintText.setVisibility(View.VISIBLE);
						Toast.makeText(ResetPassword.this, getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
					}
				break;
				default : break;
		}
	}
}
