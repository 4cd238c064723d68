/*
 * Tests of the weather screen, opened from the home page's city label, against a WeatherServer
 * started for each test. Async tasks run inline, so a refresh has finished before the next line
 * asserts. openFromHomeCard builds the launcher, clicks the city text and builds WeatherActivity
 * from the intent that the click started. tapRow taps a row by its label, and backHome finishes
 * the screen and resumes the kept launcher. Preferences and the static views on WeatherActivity,
 * HomeFragment, CitySearchPanel and LauncherState carry the results the tests read.
 */
package hitech.innovationlauncher.weatheractivity;

import static hitech.innovationlauncher.LauncherTestSupport.*;

import hitech.innovationlauncher.Launcher;
import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import hitech.innovationlauncher.listeners.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private WeatherServer server;
    private WeatherActivity screen;
    private ActivityController<Launcher> home;

    @Before
    public void startServer() throws Exception {
        server = new WeatherServer(0);
        server.serveThisProcess();
        // Runnable::run executes each AsyncTask's work on the calling thread instead of a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() throws Exception {
        // Each test stops its own server, so the next test starts with a fresh one.
        server.stop();
    }

    /** The home page's city label opens the screen. */
    private void openFromHomeCard() {
        home = Robolectric.buildActivity(Launcher.class).setup();
        ShadowLooper.idleMainLooper();
        HomeFragment.cityText.performClick();
        // The screen is built from the intent that the city click started, so it receives whatever
        // the home page put in it.
        screen = Robolectric.buildActivity(WeatherActivity.class, nextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void tapRow(int title) {
        tap(findText(screen.getWindow().getDecorView(), string(title)));
    }

    @Test
    public void showsTheStoredWeatherInTheChosenUnit() {
        // The temperatures are stored in Celsius and the unit is F, so 10 shows as 10 × 9 / 5 + 32
        // = 50°F, and 5 and 15 show as 41 - 59°F.
        preferences().edit().putString(LauncherState.tempCityKey, "Paris").putString(LauncherState.tempConditionKey, "Rain")
                .putInt(LauncherState.tempCurrentKey, 10).putInt(LauncherState.tempMinKey, 5).putInt(LauncherState.tempMaxKey, 15)
                .putString(LauncherState.tempUnitKey, "F").apply();
        openFromHomeCard();
        assertEquals("Paris", WeatherActivity.titleView.getText().toString());
        assertEquals("50°F", WeatherActivity.tempView.getText().toString());
        assertEquals("Rain", WeatherActivity.conditionView.getText().toString());
        assertEquals("41 - 59°F", WeatherActivity.minMaxView.getText().toString());
    }

    @Test
    public void refreshFetchesAStaleForecastAndUpdatesTheHomeCard() {
        // Refreshing for London fetches 12 and Clouds from the server. Both are stored and shown
        // on the screen and on the home card, and the degree is saved as the string "12".
        preferences().edit().putString(LauncherState.tempCityKey, "London").apply();
        openFromHomeCard();
        tapRow(R.string.refresh);
        assertEquals(12, preferences().getInt(LauncherState.tempCurrentKey, 0));
        assertEquals("Clouds", preferences().getString(LauncherState.tempConditionKey, null));
        assertEquals("12°C", WeatherActivity.tempView.getText().toString());
        assertEquals("Clouds", HomeFragment.conditionText.getText().toString());
        assertEquals("12", preferences().getString(LauncherState.weatherDegreeKey, null));

        // With no active network, refresh shows the connect-to-internet message instead of
        // fetching.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(R.string.refresh);
        assertNotNull(findText(screen.getWindow().getDecorView(), string(R.string.connectToInternet)));
    }

    @Test
    public void afterALanguageChangeRefreshKeepsAFreshForecast() {
        // A language code is set. After a first refresh, the stored value is changed to 30, and
        // the test expects the second refresh to keep the fresh forecast and leave 30 in place.
        preferences().edit().putString(LauncherState.tempCityKey, "London").putString("LANGUAGE_CODE", "zh-rCN").apply();
        openFromHomeCard();
        tapRow(R.string.refresh);
        preferences().edit().putInt(LauncherState.tempCurrentKey, 30).apply();
        tapRow(R.string.refresh);
        assertEquals(30, preferences().getInt(LauncherState.tempCurrentKey, 0));
    }

    @Test
    public void changeCityConfirmsAKnownCityAndRefusesOthers() {
        openFromHomeCard();
        tapRow(R.string.changeCity);
        View panel = LauncherState.overlayLayout;
        EditText input = (EditText) find(panel, view -> view instanceof EditText);
        // Checking with no city typed raises the enter-city toast.
        tap(CitySearchPanel.checkButton);
        assertEquals(string(R.string.enterCityName), ShadowToast.getTextOfLatestToast());

        // An unknown name shows the not-found message. Clear empties the input, and editing after
        // a failed check clears the message and shows the check button again.
        input.setText("atlantis");
        tap(CitySearchPanel.checkButton);
        assertEquals(string(R.string.unableToFindCity), CitySearchPanel.errorLabel.getText().toString());
        tap(CitySearchPanel.clearButton);
        assertEquals("", input.getText().toString());
        input.setText("atlantis");
        tap(CitySearchPanel.checkButton);
        input.setText("atlantic");
        assertEquals("", CitySearchPanel.errorLabel.getText().toString());
        assertEquals(View.VISIBLE, CitySearchPanel.checkButton.getVisibility());

        // A known city is offered back as " Tokyo" with a leading space, together with the
        // is-this-correct question. No clears the input, and Yes saves the city and shows it on
        // the screen and, after backHome, on the home card.
        input.setText("tokyo");
        tap(CitySearchPanel.checkButton);
        assertEquals(" Tokyo", CitySearchPanel.errorLabel.getText().toString());
        tap(findText(panel, string(R.string.no)));
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, CitySearchPanel.checkButton.getVisibility());
        input.setText("tokyo");
        tap(CitySearchPanel.checkButton);
        assertEquals(" Tokyo", CitySearchPanel.errorLabel.getText().toString());
        assertEquals(string(R.string.is_this_correct), CitySearchPanel.errorMessage.getText().toString());
        tap(findText(panel, string(R.string.yes)));
        assertEquals("Tokyo", preferences().getString(LauncherState.tempCityKey, null));
        assertEquals("Tokyo", WeatherActivity.titleView.getText().toString());
        backHome();
        assertEquals("Tokyo", HomeFragment.cityText.getText().toString());
    }

    @Test
    public void unitChoiceRedrawsBothScreens() {
        // 20 °C shows as 20 × 9 / 5 + 32 = 68°F on both screens once Fahrenheit is chosen.
        preferences().edit().putInt(LauncherState.tempCurrentKey, 20).apply();
        openFromHomeCard();
        tapRow(R.string.tempUnit);
        RadioButton fahrenheit = (RadioButton) findText(LauncherState.overlayLayout, string(R.string.fahrenheit));
        // Checking the button fires its listener, which saves "F" and closes the panel. The idle
        // runs the redraw that the listener posts.
        fahrenheit.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals("F", preferences().getString(LauncherState.tempUnitKey, null));
        assertEquals("68°F", WeatherActivity.tempView.getText().toString());
        assertEquals(View.GONE, LauncherState.overlayLayout.getVisibility());
        backHome();
        assertEquals("68°F", HomeFragment.tempText.getText().toString());
    }

    @Test
    public void unitPanelSwapsItsCheckAndTheLabelFollowsTheUnit() {
        preferences().edit().putString(LauncherState.tempUnitKey, "F").apply();
        openFromHomeCard();
        tapRow(R.string.tempUnit);
        RadioButton fahrenheit = (RadioButton) findText(LauncherState.overlayLayout, string(R.string.fahrenheit));
        // Choosing Celsius unchecks Fahrenheit, saves "C" and switches the unit label to Celsius.
        findText(LauncherState.overlayLayout, string(R.string.celsius)).performClick();
        assertFalse(fahrenheit.isChecked());
        assertEquals("C", preferences().getString(LauncherState.tempUnitKey, null));
        assertEquals(string(R.string.celsius), WeatherActivity.tempUnitView.getText().toString());
    }

    @Test
    public void backClosesAnOpenPanelFirst() {
        openFromHomeCard();
        tapRow(R.string.changeCity);
        // The first back press only closes the open panel, and the second finishes the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, LauncherState.overlayLayout.getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Closes the screen and brings the home page back. */
    private void backHome() {
        // The screen is finished first, and pausing and resuming the kept launcher then runs its
        // resume work. The home card is expected to show the new city and unit after this.
        screen.finish();
        home.pause().resume();
        ShadowLooper.idleMainLooper();
    }
}
