/*
 * Robolectric tests that walk the series screens: the series list, one series' teams, and a team's
 * detail screen with its match and squad tabs, including after recreation. Each screen is built
 * with Robolectric.buildActivity. The Intent captured from one screen's shadow is passed to
 * buildActivity for the next, so each screen receives the extras the previous click put in.
 * Feed.start() comes first in every test, and the second test uses the Context it returns to read
 * a stored preference. Before any row is read, Feed.waitUntil is given the row count that the
 * later indexed reads depend on.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeriesAndEventTest {

    @Test
    public void theSeriesTileListsTheSeries() throws Exception {
        Feed.start();
        OnGoing_Series_Activity series = Robolectric.buildActivity(OnGoing_Series_Activity.class).setup().get();
        // The count of 4 is checked before rows 0 and 2 are read, so the indexed text lookups
        // below fall on rows that exist.
        Feed.waitUntil(() -> series.listView.getAdapter().getCount() == 4);
        assertEquals("Series lists", series.getSupportActionBar().getTitle());
        assertEquals("India tour of Australia", text(series.listView, 0, R.id.title));
        assertEquals("IPL 2027", text(series.listView, 2, R.id.title));
    }

    @Test
    public void aSeriesListsItsTeamsAndATeamItsMatchesAndSquad() throws Exception {
        Context context = Feed.start();
        SeriesListActivity series = Robolectric.buildActivity(SeriesListActivity.class).setup().get();
        Feed.waitUntil(() -> series.listView.getAdapter().getCount() == 4);
        // getView(0, null, listView) builds a fresh row for position 0, and performClick runs that
        // row's click handling as a tap on the first series would.
        series.listView.getAdapter().getView(0, null, series.listView).performClick();
        // The click is expected to store the chosen series id "3130" under series_id before it
        // starts the next screen.
        assertEquals("3130", PreferenceHelper.readString(context, "series_id", ""));
        // getNextStartedActivity hands back the Intent that the click started without launching
        // it; passing it to buildActivity gives the teams screen the same extras.
        Intent intent = shadowOf(series).getNextStartedActivity();
        assertEquals(EventTeamListActivity.class.getName(), intent.getComponent().getClassName());

        EventTeamListActivity teams = Robolectric.buildActivity(EventTeamListActivity.class, intent).setup().get();
        Feed.waitUntil(() -> teams.listView.getAdapter().getCount() == 2);
        assertEquals("India", text(teams.listView, 0, R.id.title));
        assertEquals("Australia", text(teams.listView, 1, R.id.title));
        // Clicking row 0 (India) should produce an Intent carrying team_id "2" together with the
        // same series_id, "3130".
        teams.listView.getAdapter().getView(0, null, teams.listView).performClick();
        intent = shadowOf(teams).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("team_id"));
        assertEquals("3130", intent.getStringExtra("series_id"));

        Event_team_details_Activity team = Robolectric.buildActivity(Event_team_details_Activity.class, intent).setup().get();
        assertEquals("India", team.getSupportActionBar().getTitle());
        TabLayout tabs = team.findViewById(R.id.tablayout);
        assertEquals("Matches", tabs.getTabAt(0).getText());
        assertEquals("Squad", tabs.getTabAt(1).getText());
        // The page at index 0 of the screen's adapter is cast to EventTeamMatchDetailsActivity;
        // its listView is read from that object.
        EventTeamMatchDetailsActivity matches = (EventTeamMatchDetailsActivity) team.adapter.getItem(0);
        // listView is checked for null first because the page's views may not exist yet when the
        // wait starts.
        Feed.waitUntil(() -> matches.listView != null && matches.listView.getAdapter().getCount() == 2);
        assertEquals("India", text(matches.listView, 0, R.id.team1));
        assertEquals("Australia", text(matches.listView, 0, R.id.team2));
        assertEquals("Sydney Cricket Ground Sydney", text(matches.listView, 0, R.id.srs));
        // For row 1, only the presence of the year is asserted in the srs_dot text, not its full
        // wording.
        assertTrue(text(matches.listView, 1, R.id.srs_dot).contains("2027"));

        ((ViewPager) team.findViewById(R.id.pager)).setCurrentItem(1);
        // The squad page at index 1 is fetched after the pager has been moved onto it.
        EventTeamSquadActivity squad = (EventTeamSquadActivity) team.adapter.getItem(1);
        Feed.waitUntil(() -> squad.listView != null && squad.listView.getAdapter().getCount() == 3);
        ListView players = squad.listView;
        assertEquals("Virat Kohli", text(players, 0, R.id.title));
        // Row 2's hline text carries the player's role.
        assertEquals("All-rounder", text(players, 2, R.id.hline));
    }

    @Test
    public void recreatedTeamTabsKeepTheirSeriesAndTeam() throws Exception {
        Feed.start();
        // These extras match what the teams screen sends, plus team_name, which the test at 59
        // shows ends up as the action bar title.
        Intent intent = new Intent().putExtra("series_id", "3130").putExtra("team_id", "2").putExtra("team_name", "India");
        ActivityController<Event_team_details_Activity> team = Robolectric.buildActivity(Event_team_details_Activity.class, intent).setup();
        // recreate destroys and rebuilds the activity; team.get() then returns the new instance,
        // whose fragments are the ones restored from saved state.
        team.recreate();
        EventTeamMatchDetailsActivity matches = Feed.fragments(team.get(), EventTeamMatchDetailsActivity.class).get(0);
        EventTeamSquadActivity squad = Feed.fragments(team.get(), EventTeamSquadActivity.class).get(0);
        // All four ids are joined into one string, so a failure shows every value at once.
        assertEquals("3130 2 3130 2", matches.seriesId + " " + matches.teamId + " " + squad.seriesId + " " + squad.teamId);
        // The restored pages must still fill their lists: 2 matches and 3 players.
        Feed.waitUntil(() -> matches.listView.getAdapter().getCount() == 2 && squad.listView.getAdapter().getCount() == 3);
    }
}
