/*
 * Checks the gallery and ranking screens against the feed's data. The gallery test reads two album
 * rows, taps the first and builds the photo screen from the very Intent that tap started, so the
 * album id travels through the "url" extra. The ranking tests walk four tabs. The first three hold
 * player rankings whose format buttons swap the rows between TEST, ODI and T20, and the fourth
 * holds team rankings. A recreated ranking screen is checked through the fragments found in the
 * new activity.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.matchdetailstabviewhome.AllRankingFragment;
import com.velrolia.crwcup.matchdetailstabviewhome.TeamRankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndRankingTest {

    @Test
    public void anAlbumOpensItsPhotos() throws Exception {
        Feed.start();
        GalleryListActivity albums = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
        Feed.waitUntil(() -> albums.listView.getAdapter().getCount() == 2);
        assertEquals("India vs Australia, 1st ODI", text(albums.listView, 0, R.id.title));
        assertEquals("Jan 12, 2027", text(albums.listView, 0, R.id.news_date));
        assertEquals("The Ashes, 1st Test", text(albums.listView, 1, R.id.title));
        // getView builds a fresh row and clicks it, so the row's click handler runs without a
        // laid-out list. getNextStartedActivity then removes the Intent that the click started.
        albums.listView.getAdapter().getView(0, null, albums.listView).performClick();
        Intent intent = shadowOf(albums).getNextStartedActivity();
        assertEquals("501", intent.getStringExtra("url"));

        GalleryListDetailsActivity photos = Robolectric.buildActivity(GalleryListDetailsActivity.class, intent).setup().get();
        Feed.waitUntil(() -> photos.listView.getAdapter().getCount() == 2);
        assertEquals("Kohli celebrates his hundred", text(photos.listView, 0, R.id.title));
        assertEquals("Cummins takes his third wicket", text(photos.listView, 1, R.id.title));
    }

    @Test
    public void eachPlayerRankingSwitchesFormatAndTheTeamRankingToo() throws Exception {
        Feed.start();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // Tabs are counted only after the pager has an adapter, which is the condition this line
        // waits on.
        Feed.waitUntil(() -> ranking.viewPager.getAdapter() != null);
        assertEquals(4, ranking.tabLayout.getTabCount());
        // kinds holds the word that each player tab's row titles end in, and it differs from the
        // tab titles: tab 0 is titled Batsman, but its rows read "TEST Batter".
        String[] kinds = {"Batter", "Seamer", "Allrounder"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(new String[] {"Batsman", "Bowler", "All Rounder"}[tab], ranking.tabLayout.getTabAt(tab).getText());
            ranking.viewPager.setCurrentItem(tab);
            AllRankingFragment players = (AllRankingFragment) ranking.adapter.getItem(tab);
            // The fragment's rankingList can still be null after the tab is selected, so it is
            // waited on before the rows are counted.
            Feed.waitUntil(() -> players.rankingList != null);
            assertEquals(2, players.rankingList.getAdapter().getCount());
            assertEquals("TEST " + kinds[tab], text(players.rankingList, 0, R.id.title));
            // Each format click changes row 0's title in place, and the TEST title is the one
            // shown before any click. Row 1's subtitle and rating are read only after the T20
            // click, so they are T20 values.
            players.odiLayout.performClick();
            assertEquals("ODI " + kinds[tab], text(players.rankingList, 0, R.id.title));
            players.t20Layout.performClick();
            assertEquals("T20 " + kinds[tab], text(players.rankingList, 0, R.id.title));
            assertEquals("England", text(players.rankingList, 1, R.id.subtitle));
            assertEquals("880", text(players.rankingList, 1, R.id.rating));
        }

        ranking.viewPager.setCurrentItem(3);
        TeamRankingFragment teams = (TeamRankingFragment) ranking.adapter.getItem(3);
        // The team list can exist before its two rows arrive, so the wait checks both.
        Feed.waitUntil(() -> teams.listView != null && teams.listView.getAdapter().getCount() == 2);
        assertEquals("TEST India", text(teams.listView, 0, R.id.title));
        assertEquals("Matches: 31", text(teams.listView, 1, R.id.subtitle));
        teams.t20Layout.performClick();
        assertEquals("T20 Australia", text(teams.listView, 1, R.id.title));
    }

    @Test
    public void aRecreatedRankingKeepsItsPlayers() throws Exception {
        Feed.start();
        ActivityController<RankingActivity> ranking = Robolectric.buildActivity(RankingActivity.class).setup();
        Feed.waitUntil(() -> ranking.get().viewPager.getAdapter() != null);
        // After recreate, ranking.get() returns the new activity. The batter fragment is taken
        // from it through Feed.fragments, not from the adapter of the old instance.
        ranking.recreate();
        AllRankingFragment batters = Feed.fragments(ranking.get(), AllRankingFragment.class).get(0);
        assertEquals("TEST Batter", text(batters.rankingList, 0, R.id.title));
        batters.t20Layout.performClick();
        assertEquals("T20 Batter", text(batters.rankingList, 0, R.id.title));
    }
}
