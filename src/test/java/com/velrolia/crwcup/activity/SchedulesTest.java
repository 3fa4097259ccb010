/*
 * Walks the three schedule screens in order. Each screen is built from the Intent that a tap on
 * its parent's row started, so the id checked on each Intent is the one the next screen is built
 * with. The refresh test builds all three screens at once with hand-made Intents for category 2
 * and series 3131. It waits for their rows, empties each backing list and refreshes.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Schedules: categories, then the category's series, then the series' matches.
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    @Test
    public void aCategoryListsItsSeriesAndASeriesItsMatches() throws Exception {
        Feed.start();
        Schedules_Category_Activity categories = Robolectric.buildActivity(Schedules_Category_Activity.class).setup().get();
        Feed.waitUntil(() -> categories.listView.getAdapter().getCount() == 2);
        assertEquals("International", text(categories.listView, 0, R.id.title));
        assertEquals("Domestic leagues", text(categories.listView, 1, R.id.hline));
        // The tap on category row 0 carries that category's id as schedule_ID, the extra the
        // series screen is built from.
        categories.listView.getAdapter().getView(0, null, categories.listView).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("schedule_ID"));

        Schedules_Series_Activity series = Robolectric.buildActivity(Schedules_Series_Activity.class, intent).setup().get();
        Feed.waitUntil(() -> series.listView.getAdapter().getCount() == 2);
        assertEquals("India tour of Australia", text(series.listView, 0, R.id.title));
        // On the series screen, hline shows the series' match count, here "Total Match:3".
        assertEquals("Total Match:3", text(series.listView, 0, R.id.hline));
        assertEquals("The Ashes", text(series.listView, 1, R.id.title));
        series.listView.getAdapter().getView(0, null, series.listView).performClick();
        intent = shadowOf(series).getNextStartedActivity();
        assertEquals("3130", intent.getStringExtra("seriesID"));

        Schedules_Series_Match_Activity matches = Robolectric.buildActivity(Schedules_Series_Match_Activity.class, intent).setup().get();
        // The action-bar title matches the title carried by the Intent and is checked before any
        // wait, so it is set during setup.
        assertEquals("India tour of Australia", matches.getSupportActionBar().getTitle());
        Feed.waitUntil(() -> matches.listView.getAdapter().getCount() == 2);
        assertEquals("1st ODI", text(matches.listView, 0, R.id.title));
        assertEquals("Sydney", text(matches.listView, 0, R.id.hline));
        assertEquals("Jan 12, 2027", text(matches.listView, 0, R.id.news_date));
        assertEquals("2nd ODI", text(matches.listView, 1, R.id.title));
    }

    @Test
    public void swipeRefreshReloadsEachScheduleList() throws Exception {
        Feed.start();
        Schedules_Category_Activity categories = Robolectric.buildActivity(Schedules_Category_Activity.class).setup().get();
        // Category 2 and series 3131 give data that differs from the first test: one series, IPL
        // 2027, and one match, 1st Test.
        Intent seriesOfCategory = new Intent().putExtra("schedule_ID", "2");
        Schedules_Series_Activity series = Robolectric.buildActivity(Schedules_Series_Activity.class, seriesOfCategory).setup().get();
        Intent matchesOfSeries = new Intent().putExtra("seriesID", "3131").putExtra("title", "The Ashes");
        Schedules_Series_Match_Activity matches = Robolectric.buildActivity(Schedules_Series_Match_Activity.class, matchesOfSeries).setup().get();
        // One wait covers all three screens, because each one loads on its own.
        Feed.waitUntil(() -> categories.listView.getAdapter().getCount() == 2
                && series.listView.getAdapter().getCount() == 1 && matches.listView.getAdapter().getCount() == 1);
        // Each backing list is cleared before onRefresh, so the counts waited on next can only
        // come from the reload. The titles that follow show the reloaded rows.
        categories.live_data_list.clear();
        series.live_data_list.clear();
        matches.live_data_list.clear();
        categories.onRefresh();
        series.onRefresh();
        matches.onRefresh();
        Feed.waitUntil(() -> categories.listView.getAdapter().getCount() == 2
                && series.listView.getAdapter().getCount() == 1 && matches.listView.getAdapter().getCount() == 1);
        assertEquals("IPL 2027", text(series.listView, 0, R.id.title));
        assertEquals("1st Test", text(matches.listView, 0, R.id.title));
    }
}
