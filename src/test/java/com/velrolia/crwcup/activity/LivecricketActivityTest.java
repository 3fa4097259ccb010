/*
 * Checks the live cricket screen's tabs, built once per test in setUp after Feed.start. tab
 * selects a pager page, waits until that page's fragment list holds the expected number of
 * matches, and returns the list. The tests read row texts, compare a reused row with a new one,
 * recreate the activity, tap rows and refresh a tab.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.velrolia.crwcup.matchdetailstabviewhome.OdiTestTtFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LivecricketActivityTest {
    /**
     * The controller is kept so a test can recreate the activity. live stays the first instance
     * built.
     */
    private ActivityController<LivecricketActivity> controller;
    private LivecricketActivity live;

    @Before
    public void setUp() throws Exception {
        Feed.start();
        controller = Robolectric.buildActivity(LivecricketActivity.class).setup();
        live = controller.get();
    }

    // The tab's list once its matches have loaded.
    private ListView tab(int position, int matches) {
        ((ViewPager) live.findViewById(R.id.pager)).setCurrentItem(position);
        // The fragment can exist before its view does, so the wait checks listView for null before
        // counting rows.
        OdiTestTtFragment fragment = (OdiTestTtFragment) live.adapter.getItem(position);
        Feed.waitUntil(() -> fragment.listView != null && fragment.listView.getAdapter().getCount() == matches);
        return fragment.listView;
    }

    @Test
    public void eachTabListsTheCurrentMatchesOfItsType() {
        ListView odi = tab(0, 2);
        assertEquals("India tour of Australia", text(odi, 0, R.id.srs));
        assertEquals("250/4", text(odi, 0, R.id.team1bateamscore));
        assertEquals("(45.2)", text(odi, 0, R.id.team1overs));
        assertEquals("India opt to bat", text(odi, 0, R.id.status));
        assertEquals("Pakistan tour of South Africa", text(odi, 1, R.id.srs));
        ListView test = tab(1, 1);
        assertEquals("ENG", text(test, 0, R.id.team1));
        assertEquals("310/6", text(test, 0, R.id.team1bateamscore));
        assertEquals("420", text(test, 0, R.id.team2teamscore));
        assertEquals("(120.3)", text(test, 0, R.id.team2overs));
        ListView t20 = tab(2, 2);
        assertEquals("165/7", text(t20, 0, R.id.team1bateamscore));
        assertEquals("160/8", text(t20, 0, R.id.team2teamscore));
    }

    @Test
    public void aRowReusedForAnotherMatchShowsWhatANewRowShows() {
        ListView t20 = tab(2, 2);
        // Row 1's view is passed as convertView for row 0. Its visibilities must equal those of a
        // fresh row 0, so nothing hidden or shown for match 1 carries over.
        View delayed = t20.getAdapter().getView(1, null, t20);
        assertEquals(Feed.visibilities(t20.getAdapter().getView(0, null, t20)),
                Feed.visibilities(t20.getAdapter().getView(0, delayed, t20)));
    }

    @Test
    public void recreatedTabsKeepTheirMatchType() {
        tab(0, 2);
        // After recreate, the fragments are read from the new activity. The assertion expects two
        // OdiTestTtFragment instances there, typed "ODI" and "Test" in that order.
        controller.recreate();
        List<String> types = new ArrayList<>();
        for (OdiTestTtFragment fragment : Feed.fragments(controller.get(), OdiTestTtFragment.class)) {
            types.add(fragment.matchType);
        }
        assertEquals(Arrays.asList("ODI", "Test"), types);
    }

    @Test
    public void aMatchInPreviewShowsNotStartedAndAnotherOpensItsDetails() {
        ListView odi = tab(0, 2);
        // Row 1 shows the not-started alert instead of opening a screen. The alert's title is that
        // match's description.
        odi.getAdapter().getView(1, null, odi).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Match has not started yet.", shadowOf(dialog).getMessage().toString());
        assertEquals("SA vs PAK", shadowOf(dialog).getTitle().toString());

        // Row 0 starts MainDetailsTabViewHome. Its extras carry the match id, data path, series
        // id, team names, series title, status and match description from the feed.
        odi.getAdapter().getView(0, null, odi).performClick();
        Intent details = shadowOf(live).getNextStartedActivity();
        assertEquals(MainDetailsTabViewHome.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("matchID"));
        assertEquals("match/101/", details.getStringExtra("datapath"));
        assertEquals("3130", details.getStringExtra("serieseID"));
        assertEquals("India", details.getStringExtra("team1name"));
        assertEquals("Australia", details.getStringExtra("team2name"));
        assertEquals("India tour of Australia", details.getStringExtra("str"));
        assertEquals("India opt to bat", details.getStringExtra("status"));
        assertEquals("AUS vs IND", details.getStringExtra("matchDesc"));
    }

    @Test
    public void swipeRefreshReloadsTheList() {
        // The fragment is taken before the first tab call. Its adapter is then emptied with
        // setdata, so the second tab call passes only once the refresh has loaded two rows again.
        OdiTestTtFragment fragment = (OdiTestTtFragment) live.adapter.getItem(0);
        tab(0, 2);
        fragment.listAdapter.setdata(new java.util.ArrayList<>());
        fragment.onRefresh();
        // Idling runs the work that onRefresh posted to the main looper before the wait for two
        // rows begins.
        shadowOf(Looper.getMainLooper()).idle();
        tab(0, 2);
    }
}
