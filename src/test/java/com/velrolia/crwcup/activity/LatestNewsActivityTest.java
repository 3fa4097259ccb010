/*
 * Checks the news list and the story screen that a tapped row opens, then checks that a swipe
 * refresh fills the list again. The story screen is built from the Intent the row's click started,
 * so its news_id and title come from the list. The story's HTML is read from the data last passed
 * to the WebView's loadDataWithBaseURL.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsActivityTest {

    @Test
    public void listsTheNewsAndATapShowsTheStory() throws Exception {
        Feed.start();
        LatestNewsActivity news = Robolectric.buildActivity(LatestNewsActivity.class).setup().get();
        Feed.waitUntil(() -> news.listView.getAdapter().getCount() == 2);
        assertEquals("Kohli hits century in Sydney", text(news.listView, 0, R.id.title));
        assertEquals("India's star batsman scores 120", text(news.listView, 0, R.id.hline));
        assertEquals("Sydney", text(news.listView, 0, R.id.location));
        assertTrue(text(news.listView, 0, R.id.news_date).endsWith("2023"));
        assertEquals("Ashes squad named", text(news.listView, 1, R.id.title));

        news.listView.getAdapter().getView(0, null, news.listView).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals("9001", intent.getStringExtra("news_id"));
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // The action-bar title is asserted before any wait, so it is already set when setup
        // returns. newsItem is waited on because it is filled in later.
        assertEquals("Kohli hits century in Sydney", details.getSupportActionBar().getTitle());
        Feed.waitUntil(() -> details.newsItem != null);
        assertEquals("Kohli hits century in Sydney", details.newsItem.hline);
        assertTrue(shadowOf(details.webview).getLastLoadDataWithBaseURL().data
                .contains("<p>Virat Kohli scored 120 off 110 balls (109% strike rate), #1 in the series.</p>"));
    }

    @Test
    public void swipeRefreshReloadsTheNews() throws Exception {
        Feed.start();
        LatestNewsActivity news = Robolectric.buildActivity(LatestNewsActivity.class).setup().get();
        Feed.waitUntil(() -> news.listView.getAdapter().getCount() == 2);
        // The backing list is emptied first, so a count of 2 afterwards can only come from the
        // refresh. The wait also needs the spinner to have stopped.
        news.live_data_list.clear();
        news.onRefresh();
        Feed.waitUntil(() -> news.listView.getAdapter().getCount() == 2 && !news.refreshLayout.isRefreshing());
    }
}
