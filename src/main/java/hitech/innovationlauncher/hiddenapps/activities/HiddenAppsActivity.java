/*
 * Lists the apps the launcher has hidden, and puts the passcode lock in front of that list once
 * setup is done. onCreate sizes a heading bar from the screen dimensions and colours it from the
 * saved theme. It then loads the hidden apps from LauncherDatabase, sorts them, and shows either
 * the list or an empty-state text. If IS_CONFIGURATION_DONE is set, it starts LockScreenActivity
 * on top, and that screen's back action finishes this activity through the static instance. Many
 * views are public static fields so the adapter and click listeners can reach them without a
 * reference to the activity.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.customviews.fixedview.WallPaperView;
import hitech.innovationlauncher.database.LauncherDatabase;
import hitech.innovationlauncher.hiddenapps.HiddenAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Activity to show all hidden apps
 * @see Activity
 */
public class HiddenAppsActivity extends Activity {
	public static Typeface font;
	/**
	 * Set in onCreate. LockScreenActivity calls finish on it when the user backs out of the lock
	 * screen.
	 */
	public static HiddenAppsActivity instance = null;
	public static SharedPreferences prefs;
	public static ListView appList;
	public static TextView noAppsText;
	public static HiddenAppsAdapter adapter;
	public static int screenWidth,screenHeight;
	/**
	 * Menu overlay that the show and hide click listeners toggle, and that onBackPressed checks.
	 */
	public static RelativeLayout dialog;
	public static WallPaperView background;
	public static String themeColor;
	Context context;

	/**
	 * Set RelativeLayout to show menu
	 */
	public void setupDialog() {
		// The overlay starts hidden. A click on it runs HideAppsPanelClickListener.
		this.dialog = (RelativeLayout) findViewById(R.id.dialogBackHiddenApp);
		this.dialog.setOnClickListener(new HideAppsPanelClickListener(this));
		this.dialog.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back first closes the overlay if it is showing. Only when it is absent or not visible
		// does back leave the activity.
		if (HiddenAppsActivity.dialog == null || HiddenAppsActivity.dialog.getVisibility() != View.VISIBLE) {
			super.onBackPressed();
		} else {
			HiddenAppsActivity.dialog.setVisibility(View.GONE);
		}
	}

	@Override
	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.hidden_app_layout);	
		context=this;
		instance=this;
		prefs= context.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
		LauncherUtils.applyLanguage(instance, prefs);
		// Full display size in pixels. The heading row below is one tenth of the height, and its
		// icon is one twelfth of the width.
		HiddenAppsActivity.screenWidth=getResources().getDisplayMetrics().widthPixels;
		HiddenAppsActivity.screenHeight=getResources().getDisplayMetrics().heightPixels;
		// Six-digit hex colour string without "#"; callers add the prefix before parsing.
		this.themeColor=prefs.getString("THEME_COLOR","00FF00");
		boolean isDigital=prefs.getBoolean("IS_FONT_DIGITAL",true);
		if(isDigital)
			font=Typeface.createFromAsset(context.getAssets(),"fonts/digital-7.ttf");
		else
			font=Typeface.create("sans-serif", Typeface.NORMAL);
		// Window.setStatusBarColor exists only from API 21, hence the version check.
		if(Build.VERSION.SDK_INT >=21) {
			Window window = this.getWindow();	     
			window.setStatusBarColor(Color.parseColor("#000000"));
		}

		LinearLayout headingLay=(LinearLayout)findViewById(R.id.headingLay);
		headingLay.setLayoutParams(new LinearLayout.LayoutParams(HiddenAppsActivity.screenWidth,HiddenAppsActivity.screenHeight/10));
		headingLay.setGravity(Gravity.CENTER_VERTICAL);
		// Prepending an alpha byte to the theme hex gives the heading a translucent version of the
		// theme colour.
		headingLay.setBackgroundColor(Color.parseColor("#4D"+this.themeColor));	
		TextView headingText=(TextView)findViewById(R.id.hiddenAppTV);	
		headingText.setLayoutParams(new LinearLayout.LayoutParams(HiddenAppsActivity.screenWidth-HiddenAppsActivity.screenWidth/12,HiddenAppsActivity.screenHeight/10));
		headingText.setGravity(Gravity.CENTER_VERTICAL);
		LauncherUtils.setTextStyle(headingText,LauncherState.widthOver12,font,Typeface.BOLD);
		ImageView setPassView=(ImageView)findViewById(R.id.setPassIv);
		setPassView.setLayoutParams(new LinearLayout.LayoutParams(HiddenAppsActivity.screenWidth/12,HiddenAppsActivity.screenHeight/10));
		setPassView.setOnClickListener(new ShowAppsPanelClickListener(this));
		noAppsText=(TextView)findViewById(R.id.noHiddenAppTV);
		LauncherUtils.setTextStyle(noAppsText,LauncherState.widthOver25,font,Typeface.NORMAL);
		appList=(ListView)findViewById(R.id.listLockedApp);
		// The database is opened only long enough to read the hidden apps, then closed before the
		// list is used.
		LauncherDatabase db=new LauncherDatabase(context);
		db.open();
		ArrayList apps=db.getHiddenApps();
		db.close();
		// The raw list is sorted by its elements' natural ordering, so the adapter shows apps in
		// that order.
		Collections.sort(apps);
		// With no hidden apps, the list view is removed from layout and the empty-state text is
		// shown instead.
		if(apps.size()>0){
			adapter=new HiddenAppsAdapter(apps,context);
			appList.setAdapter(adapter);
		}else{
			appList.setVisibility(View.GONE);
			noAppsText.setVisibility(View.VISIBLE);
		}
		// Once setup is done, the lock screen covers this list until the correct PIN is entered.
		boolean isDone=prefs.getBoolean("IS_CONFIGURATION_DONE", false);
		if(isDone){
			Intent intent=new Intent(context,LockScreenActivity.class);
			startActivity(intent);
		}
		background=(WallPaperView)findViewById(R.id.hiddenAppBack);							
		// Index of the saved wallpaper, defaulting to 4, drawn by WallPaperView with the theme
		// colour.
		int selectedWallPaper=prefs.getInt(LauncherState.selectedWallpaperKey,4);	
		background.setWallpaper(selectedWallPaper,this.themeColor);
		setupDialog();
		LauncherUtils.setTranslucentNavigation(HiddenAppsActivity.instance);
	}
	@Override
	protected void onResume(){
		super.onResume();
		LauncherUtils.applyLanguage(instance, prefs);
	}
}
