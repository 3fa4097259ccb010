/*
 * Robolectric tests of the match details screen, whose four tabs show squads, the full scorecard,
 * the point table and commentary. open() calls Feed.start() and builds the activity with the
 * extras for match 101 of series 3130. The first test reads each tab in turn, moving the pager
 * onto the point table and commentary before reading them. The second checks that the match and
 * series ids survive recreate. The third calls the fragments' response and error listeners
 * directly after the screen is destroyed.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.TimeoutError;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.activity.PointtableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainDetailsTabViewHomeTest {

    private ActivityController<MainDetailsTabViewHome> open() throws Exception {
        Feed.start();
        // According to the recreate test, datapath, matchID and serieseID end up in the fragments
        // as matchPath, matchId and seriesId; the team names and str make up the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainDetailsTabViewHome.class)
                .putExtra("datapath", "match/101/").putExtra("status", "India opt to bat")
                .putExtra("matchDesc", "AUS vs IND").putExtra("matchID", "101")
                .putExtra("team1name", "India").putExtra("team2name", "Australia")
                .putExtra("str", "India tour of Australia").putExtra("serieseID", "3130");
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainDetailsTabViewHome.class, intent).setup();
    }

    @Test
    public void showsTheSquadsScorecardPointTableAndCommentaryOfTheMatch() throws Exception {
        MainDetailsTabViewHome details = open().get();
        // The title is team1name, " VS ", team2name, a space, then str: "India" + " VS " +
        // "Australia" + " " + "India tour of Australia".
        assertEquals("India VS Australia India tour of Australia", details.getSupportActionBar().getTitle());
        Feed.waitUntil(() -> details.viewPager.getAdapter() != null);
        assertEquals(4, details.tabLayout.getTabCount());
        assertEquals("Commentary", details.tabLayout.getTabAt(3).getText());

        // Page 0's view is read straight away, with no wait, and both team squads come from it.
        View squad = details.adapter.getItem(0).getView();
        assertEquals("India", text(squad, R.id.team1_name));
        ListView team2 = squad.findViewById(R.id.team2_list);
        assertEquals(2, team2.getAdapter().getCount());
        assertEquals("Steve Smith", text(team2, 0, R.id.title));
        assertEquals("Bowler", text(team2, 1, R.id.hline));

        Full_ScoreCard scoreCard = (Full_ScoreCard) details.adapter.getItem(1);
        // The wait ends once the status text is non-empty, which the asserts below treat as a
        // filled scorecard.
        Feed.waitUntil(() -> scoreCard.getView() != null && text(scoreCard.getView(), R.id.status).length() > 0);
        View card = scoreCard.getView();
        assertEquals("India won by 20 runs", text(card, R.id.status));
        // For this match, expandable2 is shown and expandable3 is hidden.
        assertEquals(View.VISIBLE, card.findViewById(R.id.expandable2).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.expandable3).getVisibility());
        assertEquals("India", text(card, R.id.headerText1));
        // Scores read as runs-wickets(overs): 280-6(50) for the first team and 260-10(48.3) for
        // the second.
        assertEquals("280-6(50)", text(card, R.id.headerText11));
        assertEquals("260-10(48.3)", text(card, R.id.headerText22));
        assertEquals("Extras: 14", text(card, R.id.extra1));
        assertEquals("NB: 1", text(card, R.id.noball2));
        RecyclerView batting = card.findViewById(R.id.list);
        // The batting list starts hidden; clicking the parent of headerText1 should make it
        // visible.
        assertEquals(View.GONE, batting.getVisibility());
        ((View) card.findViewById(R.id.headerText1).getParent()).performClick();
        assertEquals(View.VISIBLE, batting.getVisibility());
        // Two batting rows are expected once the section is open.
        assertEquals(2, batting.getAdapter().getItemCount());
        assertEquals("Virat Kohli", text(batting, 0, R.id.stricker_player));
        assertEquals("120", text(batting, 0, R.id.stricker_player_run));
        // Row 0 of list1 shows the dismissal text in its stricker_player_sr view.
        assertEquals("c Smith b Cummins", text((RecyclerView) card.findViewById(R.id.list1), 0, R.id.stricker_player_sr));
        assertEquals("5-250", text((RecyclerView) card.findViewById(R.id.fow), 0, R.id.wirun));
        RecyclerView bowling = card.findViewById(R.id.list_bowlings2);
        assertEquals("Jasprit Bumrah", text(bowling, 0, R.id.bowlename));
        // The W view of row 0 in the second bowling list shows the wicket count, "4".
        assertEquals("4", text(bowling, 0, R.id.W));

        details.viewPager.setCurrentItem(2);
        PointtableActivity pointTable = (PointtableActivity) details.adapter.getItem(2);
        // pointTable.adapter is checked for null before its item count is read.
        Feed.waitUntil(() -> pointTable.adapter != null && pointTable.adapter.getItemCount() == 2);
        RecyclerView table = pointTable.getView().findViewById(R.id.pt_list);
        assertEquals("India", text(table, 0, R.id.stricker_player));
        // The point table's stricker_player_6s view shows the sign and three decimals as given,
        // "+0.510".
        assertEquals("+0.510", text(table, 0, R.id.stricker_player_6s));
        assertEquals("2", text(table, 1, R.id.stricker_player_sr));

        details.viewPager.setCurrentItem(3);
        Commentary commentary = (Commentary) details.adapter.getItem(3);
        // As with the point table, the commentary adapter is checked for null before its two items
        // are counted.
        Feed.waitUntil(() -> commentary.listAdapter != null && commentary.listAdapter.getItemCount() == 2);
        RecyclerView lines = commentary.getView().findViewById(R.id.com_list);
        assertEquals("Cummins to Kohli, FOUR, driven through covers", text(lines, 0, R.id.commentary));

        // the next page fails: it is asked for again on the next scroll
        commentary.loading = false;
        // fileNo is advanced and loading is cleared as if the next page had been requested; the
        // error then arrives for that page.
        commentary.fileNo++;
        // The outer.new syntax builds the listener as an inner object bound to this commentary
        // fragment.
        commentary.new VolleyErrorListener().onErrorResponse(new TimeoutError());
        assertTrue(commentary.loading);
        // The asserts expect the error listener to set loading to true and to undo the increment,
        // leaving fileNo at 1.
        assertEquals(1, commentary.fileNo);
    }

    @Test
    public void recreatedTabsKeepTheirMatchAndSeries() throws Exception {
        ActivityController<MainDetailsTabViewHome> details = open();
        Feed.waitUntil(() -> details.get().viewPager.getAdapter() != null);
        // Page 2 is made current before recreate; the lookups below expect the scorecard, point
        // table and commentary fragments to have been restored.
        details.get().viewPager.setCurrentItem(2);
        details.recreate();
        // Each restored fragment still holds its id from the intent: matchID "101", serieseID
        // "3130" and datapath "match/101/".
        assertEquals("101", Feed.fragments(details.get(), Full_ScoreCard.class).get(0).matchId);
        assertEquals("3130", Feed.fragments(details.get(), PointtableActivity.class).get(0).seriesId);
        assertEquals("match/101/", Feed.fragments(details.get(), Commentary.class).get(0).matchPath);
    }

    @Test
    public void answersAfterTheScreenIsGoneAreDropped() throws Exception {
        ActivityController<MainDetailsTabViewHome> details = open();
        Feed.waitUntil(() -> details.get().viewPager.getAdapter() != null);
        // Page 3 is made current so that the commentary fragment exists and can be fetched from
        // the adapter.
        details.get().viewPager.setCurrentItem(3);
        Full_ScoreCard scoreCard = (Full_ScoreCard) details.get().adapter.getItem(1);
        Commentary commentary = (Commentary) details.get().adapter.getItem(3);
        // destroy ends the activity's lifecycle before any answer comes in; the listeners are then
        // called by hand.
        details.pause().stop().destroy();
        // The test has no assertions: it passes only if all four calls, on malformed "not json"
        // text and on a TimeoutError, return without throwing.
        scoreCard.new ScoreResponseListener().onResponse("not json");
        scoreCard.new VolleyErrorListener().onErrorResponse(new TimeoutError());
        // CommentResponseListener takes one constructor argument; null is passed here.
        commentary.new CommentResponseListener(null).onResponse("not json");
        commentary.new VolleyErrorListener().onErrorResponse(new TimeoutError());
    }
}
