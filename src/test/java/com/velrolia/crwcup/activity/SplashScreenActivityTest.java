/*
 * Robolectric tests of how the splash screen ends: a no-data alert when the config request gets no
 * answer, a no-internet alert without a network, a stored config that opens MainActivity, and a
 * blocked-app alert whose OK opens a link. alertThenOk waits for the latest alert, takes its
 * message, presses OK and drains the main looper. As a result, whatever the OK handler posted has
 * run before the caller checks isFinishing or the started Intent. config builds an AppConfigModel
 * from JSON through AppDataDao. The last two tests hand that model straight to saveAppConfig on an
 * activity that was only created.
 */
package com.velrolia.crwcup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.dao.imp.AppDataDao;
import com.velrolia.crwcup.model.AppConfigModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    // The alert the splash ends in: its text; its OK is pressed.
    private String alertThenOk() {
        // The alert is read only after ShadowAlertDialog reports that one has been shown.
        Feed.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        // performClick on the positive button runs its listener exactly as a user tap would.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs every task queued on the main looper, so work posted by the OK listener is
        // finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private AppConfigModel config(String json) throws Exception {
        // GetAppdataFromJSONObject returns a list; get(0) takes the model built from the first
        // element of the "data" array.
        return new AppDataDao(RuntimeEnvironment.getApplication()).GetAppdataFromJSONObject(new JSONObject(json)).get(0);
    }

    @Test
    public void configRequestWithoutAnswerEndsInNoDataAlertWhoseOkFinishes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("No data found! Please check back later", alertThenOk());
        // isFinishing is true once finish() has been called, which here happens through the
        // alert's OK.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void resumingAgainDoesNotAskForTheConfigAgain() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Feed.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pausing and then resuming runs onResume a second time on the same instance.
        splash.pause().resume();
        // A hundred rounds of idle with 10 ms sleeps, roughly one second, give a repeated request
        // time to answer and show a dialog.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one shown dialog means the second onResume produced no second alert.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // With a null active network, ConnectivityManager reports that no network is connected
        // while the splash is being set up.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("No internet connection!. Please try again later", alertThenOk());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aConfigIsStoredAndOpensTheHomeScreen() throws Exception {
        // Only create() runs, so onStart and onResume never fire; the test drives saveAppConfig
        // itself.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        // The assertions below read back three fields of this JSON from preferences: event_name as
        // a string, is_live as the integer 1, and v_Code as the string "3".
        SplashScreenActivity.saveAppConfig(splash, config("{\"data\": [{\"id\": 1, \"is_live\": 1, \"live_msg\": \"On air\","
                + " \"event_name\": \"World Cup\", \"is_event_open\": 1, \"v_Code\": \"3\", \"tv_tab\": \"sports\"}]}"));
        assertEquals("World Cup", PreferenceHelper.readString(splash, "event_name", ""));
        assertEquals(1, PreferenceHelper.readInteger(splash, "is_live", 0));
        assertEquals("3", PreferenceHelper.readString(splash, "v_Code", ""));
        // peekNextStartedActivity leaves the Intent in place, so getNextStartedActivity on the
        // next line can still take it.
        Feed.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aBlockedAppShowsItsMessageAndOkOpensItsAddress() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        // is_blocked set to 1 is expected to show block_msg as the alert text; app_url becomes the
        // link that OK opens.
        SplashScreenActivity.saveAppConfig(splash, config("{\"data\": [{\"id\": 1, \"is_blocked\": 1,"
                + " \"block_msg\": \"Please use the new app\", \"app_url\": \"https://example.org/new-app\"}]}"));
        assertEquals("Please use the new app", alertThenOk());
        Intent open = shadowOf(splash).getNextStartedActivity();
        // OK should start an ACTION_VIEW Intent whose data is exactly the app_url.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/new-app", open.getDataString());
    }
}
