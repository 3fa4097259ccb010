/*
 * Checks the recent matches list: it waits for three feed rows, reads the row texts, checks a
 * reused row and taps a row. Row 0's view is reused for row 2, and its visibilities must match
 * those of a fresh row 2. Tapping row 1 starts MainDetailsTabViewHome with that match's id and
 * series id.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.matchdetailstabviewhome.MainDetailsTabViewHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentMatchActivityTest {

    @Test
    public void listsTheRecentMatchesAndATapOpensItsDetails() throws Exception {
        Feed.start();
        RecentMatchActivity recent = Robolectric.buildActivity(RecentMatchActivity.class).setup().get();
        // All three rows are waited on before any read, because the list fills only after loading.
        Feed.waitUntil(() -> recent.listView.getAdapter().getCount() == 3);
        assertEquals("The Ashes", text(recent.listView, 0, R.id.srs));
        assertEquals("Australia won by 8 wkts", text(recent.listView, 0, R.id.status));
        assertEquals("120/2", text(recent.listView, 0, R.id.team2teamscore));
        assertEquals("290", text(recent.listView, 0, R.id.team1bateamscore));
        assertEquals("Asia Cup", text(recent.listView, 1, R.id.srs));
        View completed = recent.listView.getAdapter().getView(0, null, recent.listView);
        assertEquals(Feed.visibilities(recent.listView.getAdapter().getView(2, null, recent.listView)),
                Feed.visibilities(recent.listView.getAdapter().getView(2, completed, recent.listView)));
        recent.listView.getAdapter().getView(1, null, recent.listView).performClick();
        Intent details = shadowOf(recent).getNextStartedActivity();
        assertEquals(MainDetailsTabViewHome.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("matchID"));
        assertEquals("3134", details.getStringExtra("serieseID"));
    }
}
