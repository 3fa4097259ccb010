/*
 * Points both feed URLs in preferences at an "empty/" path, then opens each list screen and checks
 * that its list ends with zero rows. Feed.start returns the Context whose preferences the screens
 * read. The URLs are rewritten before any activity is built, so every screen built afterwards
 * reads the new values. Each check runs the main looper, waits for the screen's refresh spinner to
 * stop and then counts the adapter's rows.
 */
package com.velrolia.crwcup.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.matchdetailstabviewhome.OdiTestTtFragment;
import com.velrolia.crwcup.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Feeds with nothing in them leave each list empty, without a crash.
@RunWith(RobolectricTestRunner.class)
public class EmptyFeedTest {

    /**
     * Idling the main looper first runs the work posted during setup. The test then waits for
     * isRefreshing to turn false, so a zero count is read after loading and not in the moment
     * before it starts.
     */
    private void assertEmptyOnceLoaded(SwipeRefreshLayout refresh, ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        Feed.waitUntil(() -> !refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void emptyFeedsLeaveEmptyLists() throws Exception {
        Context context = Feed.start();
        // url1 and url2 get the same value: url1's current value with "empty/" appended. If url1
        // holds "x/", both keys become "x/empty/".
        String empty = PreferenceHelper.readString(context, "url1", "") + "empty/";
        PreferenceHelper.writeString(context, "url1", empty);
        PreferenceHelper.writeString(context, "url2", empty);

        LivecricketActivity live = Robolectric.buildActivity(LivecricketActivity.class).setup().get();
        // Only the first page of the live screen's pager adapter is checked here.
        OdiTestTtFragment odi = (OdiTestTtFragment) live.adapter.getItem(0);
        assertEmptyOnceLoaded(odi.refreshLayout, odi.listView);
        LatestNewsActivity news = Robolectric.buildActivity(LatestNewsActivity.class).setup().get();
        assertEmptyOnceLoaded(news.refreshLayout, news.listView);
        Schedules_Category_Activity schedules = Robolectric.buildActivity(Schedules_Category_Activity.class).setup().get();
        assertEmptyOnceLoaded(schedules.refreshLayout, schedules.listView);
        SeriesListActivity series = Robolectric.buildActivity(SeriesListActivity.class).setup().get();
        assertEmptyOnceLoaded(series.swipeRefreshLayout, series.listView);
        RecentMatchActivity recent = Robolectric.buildActivity(RecentMatchActivity.class).setup().get();
        assertEmptyOnceLoaded(recent.swipeRefreshLayout, recent.listView);
        GalleryListActivity gallery = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
        assertEmptyOnceLoaded(gallery.refreshLayout, gallery.listView);
        // The series screens are built with the same extras the other tests get from a tap: here
        // category id "1", and a series id with its title.
        Intent category = new Intent().putExtra("schedule_ID", "1");
        Schedules_Series_Activity scheduleSeries = Robolectric.buildActivity(Schedules_Series_Activity.class, category).setup().get();
        assertEmptyOnceLoaded(scheduleSeries.swipeRefresh, scheduleSeries.listView);
        Intent ofSeries = new Intent().putExtra("seriesID", "3130").putExtra("title", "India tour of Australia");
        Schedules_Series_Match_Activity scheduleMatches = Robolectric.buildActivity(Schedules_Series_Match_Activity.class, ofSeries).setup().get();
        assertEmptyOnceLoaded(scheduleMatches.swipeRefresh, scheduleMatches.listView);

        Intent team = new Intent().putExtra("series_id", "3130").putExtra("team_id", "2").putExtra("team_name", "India");
        Event_team_details_Activity details = Robolectric.buildActivity(Event_team_details_Activity.class, team).setup().get();
        // Page 0 of the team screen's adapter holds the team's matches and page 1 its squad.
        EventTeamMatchDetailsActivity teamMatches = (EventTeamMatchDetailsActivity) details.adapter.getItem(0);
        EventTeamSquadActivity squad = (EventTeamSquadActivity) details.adapter.getItem(1);
        // The two pages' lists can still be null right after setup, so both fields are waited on
        // before either list is checked.
        Feed.waitUntil(() -> teamMatches.listView != null && squad.listView != null);
        assertEmptyOnceLoaded(teamMatches.swipeRefreshLayout, teamMatches.listView);
        assertEmptyOnceLoaded(squad.swipeRefreshLayout, squad.listView);
    }
}
