/*
 * Runs the first-time passcode setup as a three-page wizard inside a ViewPager. setupPager fills a
 * FragmentListAdapter with the set-password, security-question and security-answer fragments at
 * positions 0, 1 and 2, in that order. onCreate then shows page 0 and hands page changes to a
 * ConfigurePageChangeListener. The font and the pager are kept in public static fields, so the
 * fragments and listeners can read the shared typeface and move the pager without holding a
 * reference to this activity.
 */
package hitech.innovationlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;
import hitech.innovationlauncher.hiddenapps.NonSwipableViewPager;
import hitech.innovationlauncher.hiddenapps.passcode.SecurityAnswerFragment;
import hitech.innovationlauncher.hiddenapps.passcode.SecurityQuestionFragment;
import hitech.innovationlauncher.hiddenapps.passcode.SetPasswordFragment;

import java.util.ArrayList;

/**
 * Activity to configure and set password
 */
public class ConfigureActivity extends androidx.fragment.app.FragmentActivity {
	int pageCount=2;
	/**
	 * Typeface shared with the wizard pages, chosen in onCreate from the IS_FONT_DIGITAL
	 * preference.
	 */
	public static Typeface font;
	public static Context context;
	public static Activity activity=null;
	 /**
	  * Static handle to the wizard pager, assigned in onCreate. Other classes can change the
	  * current page through it.
	  */
	 public static androidx.viewpager.widget.ViewPager pager;
	SharedPreferences prefs;
	/**
	 * Pages appear in the order they are added, so the calls below fix the wizard sequence:
	 * password first, then question, then answer. All three are added before setAdapter, because
	 * the adapter never signals a change in its count.
	 */
	private void setupPager(androidx.viewpager.widget.ViewPager viewPager) {
	        ConfigureActivity.FragmentListAdapter adapter = new ConfigureActivity.FragmentListAdapter(getSupportFragmentManager());
	        adapter.addFragment(SetPasswordFragment.newInstance(0), "zero");
	        adapter.addFragment(SecurityQuestionFragment.newInstance(1), "One");
	        adapter.addFragment(SecurityAnswerFragment.newInstance(2), "Two");
	         viewPager.setAdapter(adapter);
	    }
	  @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	    }

	/**
	 * Serves fragments by position from a list that only grows. getCount is the list size, so
	 * addFragment must finish before the pager asks for pages.
	 */
	public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	        private ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<androidx.fragment.app.Fragment>();
	        private ArrayList<String> titles = new ArrayList<String>();


	        public FragmentListAdapter(androidx.fragment.app.FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public int getCount() {
	            return fragments.size();
	        }


	        @Override
	        public androidx.fragment.app.Fragment getItem(int position) {
	            return fragments.get(position);
	        }



	        /**
	         * The fragment and its title go into parallel lists at the same index.
	         */
	        public void addFragment(androidx.fragment.app.Fragment fragment, String title) {
	            fragments.add(fragment);
	            titles.add(title);
	        }


	    }

	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		context=this;
		activity=this;
		// The same preferences file is used by every hidden-apps screen. Theme, font, password and
		// configuration state are all read from it.
		prefs= context.getSharedPreferences("hitech.innovationlauncher", Context.MODE_PRIVATE);
		LauncherUtils.applyLanguage(activity, prefs);
		// With no saved choice the digital asset font is used; otherwise the system sans-serif.
		boolean isDigital=prefs.getBoolean("IS_FONT_DIGITAL",true);
		if(isDigital)
			font=Typeface.createFromAsset(context.getAssets(),"fonts/digital-7.ttf");
		else
			font=Typeface.create("sans-serif", Typeface.NORMAL);
		// Window features must be requested before setContentView, so these two calls have to stay
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		setContentView(R.layout.configuration_activity);
		// The layout's pager is a NonSwipableViewPager, which is stored in the plain ViewPager
		// field.
		pager = (NonSwipableViewPager) findViewById(R.id.configure_pager);
		setupPager(pager);
		pager.setCurrentItem(0);
		pager.addOnPageChangeListener(new ConfigurePageChangeListener(this));
		LauncherUtils.setTranslucentNavigation(ConfigureActivity.activity);
	}
	@Override
	protected void onResume(){
		super.onResume();
		// The language is applied again on every resume, so a change made elsewhere shows when the
		// user returns.
		LauncherUtils.applyLanguage(activity, prefs);
	}
}
