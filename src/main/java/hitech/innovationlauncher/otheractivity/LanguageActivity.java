/*
 * Lists the languages the app can switch to and, when one is tapped, saves it and changes the
 * app's locale before closing the screen. onCreate loads the shared preferences, reapplies the
 * stored language, and stores the typeface and screen size in static fields. It then colours the
 * header from the saved theme and fills the ListView through LanguageAdapter, with
 * LanguageItemClickListener attached. A tap ends in setLanguage, which persists the code, updates
 * the base context's configuration and calls finish().
 */
package hitech.innovationlauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;
import hitech.innovationlauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {

    /**
     * Static, so the values persist across instances and are overwritten by each onCreate.
     */
    static int screenWidth, screenHeight, columnCount;

    Context context;

    SharedPreferences preferences;

    /**
     * Hex colour digits without the leading '#', read from preferences and defaulting to "00FF00".
     */
    public static String themeColor;

    ListView listView;

    LinearLayout backLayout;

    /**
     * Read by LanguageAdapter when it styles each row, so it must be set before the adapter draws
     * anything.
     */
    public static Typeface typeface;

    public static Activity activity;

    /**
     * Shown in this order in the list; entry i must stay paired with languageCodes[i], because the
     * click listener indexes both arrays with the same position (23 entries each).
     */
    String[] languageNames = {
            "العربية(Arabic) ",
            "简体中文 (Chinese simplified)" ,
            "中國傳統的 (Chinese traditional)" ,
            "English" ,
            "français (French)" ,
            "Deutsche (German)" ,
            "ελληνικά (Greek)" ,
            "हिंदी (Hindi)" ,
            "Magyar (Hungarian)" ,
            "bahasa Indonesia (Indonesian)" ,
            "italiano (Italian)" ,
            "日本語 (Japanese)" ,
            "Melayu (Malay)" ,
            "Polskie (Polish)" ,
            "português (Portugues)" ,
            "Română (Romanian)" ,
            "русский (Russian)" ,
            "Српски (Serbian)" ,
            "Español (Spanish)" ,
            "ไทย (Thai)" ,
            "Türk (Turkish)" ,
            "український (Ukrainian)" ,
            "Tiếng Việt (Vietnamese)"
    };

    /**
     * Passed to setLanguage by position; the two Chinese entries use the "zh-rXX" form and are
     * mapped to Locale constants there, while the rest go straight into new Locale(code).
     */
    String[] languageCodes = { 
            "ar" ,
            "zh-rCN" ,
            "zh-rTW" ,
            "en" ,
            "fr" ,
            "de" ,
            "el" ,
            "hi" ,
            "hu" ,
            "in" ,
            "it" ,
            "ja" ,
            "ms" ,
            "pl" ,
            "pt" ,
            "ro" ,
            "ru" ,
            "sr" ,
            "es" ,
            "th" ,
            "tr" ,
            "uk" ,
            "vi"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        this.context = this;

        this.activity = this;

        preferences = LauncherUtils.getPreferences(context);

        // Reapplies the stored language to this screen when it opens; onResume repeats this when
        // the screen comes back.
        LauncherUtils.applyLanguage(activity, preferences);

        typeface = LauncherUtils.getAppTypeface(context, preferences);

        screenWidth = LauncherUtils.getScreenWidth(context);
        screenHeight = LauncherUtils.getScreenHeight(context);

        // Integer division, so a 1080-pixel-wide screen gives 18 columns and any width below 60
        // gives 0.
        columnCount = (screenWidth / 60);

        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        if (Build.VERSION.SDK_INT >= 21) {
            // Window.setStatusBarColor exists only from API 21, which is why the version check
            // surrounds it.
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        backLayout = (LinearLayout) findViewById(R.id.mainBackLang);
        backLayout.setBackgroundColor(Color.WHITE);

        listView = (ListView) findViewById(R.id.listViewLanguage);

        TextView languageActivityHeader = (TextView) findViewById(R.id.languageActivityHeader);
        languageActivityHeader.setTextColor(Color.BLACK);
        languageActivityHeader.setGravity(Gravity.CENTER);
        // "#CC" adds an alpha byte of 0xCC (about 80% opaque) to the six theme digits, for example
        // "#CC00FF00" with the default.
        languageActivityHeader.setBackgroundColor(Color.parseColor("#CC"+themeColor));
        LauncherUtils.setTextStyle(languageActivityHeader, LauncherState.widthOver10, typeface, Typeface.BOLD);

        ArrayList<String> languageNameList = new ArrayList<String>();
        Collections.addAll(languageNameList, languageNames);

        // The row layout is handed to ArrayAdapter, which binds each name string into that row's
        // TextView.
        LanguageAdapter adapter = new LanguageAdapter(this, this, R.layout.language_textview, languageNameList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the saved locale on each return to the screen.
        LauncherUtils.applyLanguage(activity, preferences);
    }

    /**
     * Writes the code with apply(), which updates the in-memory preferences at once and saves to
     * disk in the background. It then picks a Locale ("fr" gives new Locale("fr"), "zh-rTW" gives
     * Locale.TRADITIONAL_CHINESE), makes it the default and pushes it into the base context's
     * resources.
     */
    final void setLanguage(String languageCode, SharedPreferences preferences) {
        preferences.edit().putString("LANGUAGE_CODE", languageCode).apply();

        Locale locale = new Locale(languageCode);
        // The "zh-rXX" strings are not plain language codes, so these two are replaced with the
        // library's region-specific Chinese locales.
        if (languageCode.equals("zh-rTW"))
            locale = Locale.TRADITIONAL_CHINESE;
        else if (languageCode.equals("zh-rCN"))
            locale = Locale.SIMPLIFIED_CHINESE;
                        
        Locale.setDefault(locale);
        // A fresh Configuration carries only the new locale into updateConfiguration, along with
        // the current display metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext()
                .getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, context.getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        // Closes the screen right after the change; the preference write may still be in progress.
        finish();
    }
}
