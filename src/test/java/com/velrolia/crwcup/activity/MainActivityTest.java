/*
 * Checks the home screen's tiles, drawer items, back dialog and update alert. start writes the
 * preferences that MainActivity reads, then builds the activity and runs the main looper, so every
 * setting must be written before the build. is_live and is_event_open decide whether the live TV
 * and event tiles open screens or show alerts, and v_Code decides whether the update alert
 * appears. Each click is checked through the next Intent the activity started.
 * getNextStartedActivity removes that Intent, so each later check sees only its own.
 */
package com.velrolia.crwcup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * isLive and isEventOpen are stored as integers, and the tests pass 1 for on and 0 for off.
     * The strings written here are the ones the live TV alert and the event title show.
     */
    private MainActivity start(int isLive, int isEventOpen, String vCode) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.writeInteger(context, "is_live", isLive);
        PreferenceHelper.writeString(context, "live_msg", "Live TV is off today");
        PreferenceHelper.writeInteger(context, "is_event_open", isEventOpen);
        PreferenceHelper.writeString(context, "event_name", "World Cup 2027");
        PreferenceHelper.writeString(context, "fb_page", "https://facebook.com/crwcup");
        PreferenceHelper.writeString(context, "dev_name", "Velrolia");
        PreferenceHelper.writeString(context, "v_Code", vCode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs whatever creation posted to the main looper before the test reads dialogs or
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the class name of the screen that the tile's click started. If the click starts
     * nothing, this line fails on null.
     */
    private String clickOpens(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String latestAlert() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void tilesAndDrawerItemsOpenTheirScreens() {
        MainActivity main = start(0, 0, "0");
        // Each id here is both a tile's view id and a drawer menu id. One loop therefore clicks
        // each tile and selects the drawer item with the same id, and expects the same screen from
        // both.
        int[] ids = {R.id.livescore, R.id.recentmatch, R.id.latestnews, R.id.schedule, R.id.series, R.id.gallery};
        Class<?>[] screens = {LivecricketActivity.class, RecentMatchActivity.class, LatestNewsActivity.class,
                Schedules_Category_Activity.class, OnGoing_Series_Activity.class, GalleryListActivity.class};
        NavigationView drawer = main.findViewById(R.id.nav_view);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickOpens(main, ids[i]));
            main.onNavigationItemSelected(drawer.getMenu().findItem(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The highlights tile and the crickethiglight drawer item have different ids, but both are
        // expected to open RankingActivity.
        assertEquals(RankingActivity.class.getName(), clickOpens(main, R.id.higlights));
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.crickethiglight));
        assertEquals(RankingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveTvAndEventOpenWhenTheirSettingsAreOn() {
        MainActivity main = start(1, 1, "0");
        assertEquals(LiveTvActivity.class.getName(), clickOpens(main, R.id.livetv));
        assertEquals(SeriesListActivity.class.getName(), clickOpens(main, R.id.event));
        assertEquals("World Cup 2027", ((TextView) main.findViewById(R.id.eventname)).getText().toString());
    }

    @Test
    public void liveTvAndEventShowAlertsWhenTheirSettingsAreOff() {
        MainActivity main = start(0, 0, "0");
        main.findViewById(R.id.livetv).performClick();
        assertEquals("Live TV is off today", latestAlert());
        main.findViewById(R.id.event).performClick();
        assertEquals("No current cricket league.Please try again later", latestAlert());
        // Neither off alert starts a screen, so the queue of started activities is empty.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareRateFacebookAndMoreAppsSendTheirIntentsFromTilesAndDrawer() {
        MainActivity main = start(0, 0, "0");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Each pair holds a tile id and its drawer item id. addresses holds the data expected from
        // both. A null entry marks share, whose Intent is a chooser wrapping an ACTION_SEND that
        // must contain the app's store link.
        int[][] tilesAndItems = {{R.id.share_app, R.id.share}, {R.id.rate_us, R.id.rateus},
                {R.id.facebook_group, R.id.facebookpage}, {R.id.more_apps, R.id.moreapps}};
        String[] addresses = {null, "http://play.google.com/store/apps/details?id=com.velrolia.crwcup",
                "https://facebook.com/crwcup", "https://play.google.com/store/apps/developer?id=Velrolia"};
        for (int i = 0; i < tilesAndItems.length; i++) {
            main.findViewById(tilesAndItems[i][0]).performClick();
            Intent fromTile = shadowOf(main).getNextStartedActivity();
            main.onNavigationItemSelected(drawer.getMenu().findItem(tilesAndItems[i][1]));
            Intent fromDrawer = shadowOf(main).getNextStartedActivity();
            for (Intent intent : new Intent[] {fromTile, fromDrawer}) {
                if (addresses[i] == null) {
                    Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals(Intent.ACTION_SEND, share.getAction());
                    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.velrolia.crwcup"));
                } else {
                    assertEquals(Intent.ACTION_VIEW, intent.getAction());
                    assertEquals(addresses[i], intent.getDataString());
                }
            }
        }
    }

    @Test
    public void backShowsTheRateDialogWhoseButtonsRateCancelAndExit() {
        MainActivity main = start(0, 0, "0");
        // Back shows the rate dialog. The positive button opens the store page, the negative
        // button only dismisses the dialog, and the neutral button finishes the activity. Each
        // button's work runs when the looper idles, before it is checked.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Rate us 5* star ratings", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=com.velrolia.crwcup",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the dialog must be closed and the activity still running.
        assertTrue(!dialog.isShowing() && !main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionCodeShowsTheUpdateDialogAndTheBannerIsInPlace() {
        // A v_Code of "2" brings up the update alert, while the other tests pass "0". The banner
        // slot's first child must be an AdView.
        MainActivity main = start(0, 0, "2");
        assertEquals("An update version is available. Please update your app to get new features.", latestAlert());
        LinearLayout adView = main.findViewById(R.id.ad_view);
        assertTrue(adView.getChildAt(0) instanceof AdView);
    }
}
