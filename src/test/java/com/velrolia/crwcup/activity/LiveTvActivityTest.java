/*
 * Checks the live TV screen: its channel list, where each kind of channel goes when tapped, and
 * the alerts for an empty feed or no network. open builds the screen and waits until there is an
 * alert or at least one channel row. tap binds a fresh holder to a row, clicks it and returns the
 * Intent that the click started. Row 0 goes to the YouTube player, row 1 to the in-app video
 * player, and row 2 goes out through a chooser.
 */
package com.velrolia.crwcup.activity;

import static com.velrolia.crwcup.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.velrolia.crwcup.Feed;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.CategoryAdapter;
import com.velrolia.crwcup.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest {

    /**
     * Waiting for either outcome lets one helper serve the tests that expect rows and the tests
     * that expect an alert. It does not check which of the two came.
     */
    private LiveTvActivity open() {
        LiveTvActivity tv = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        Feed.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || tv.categoryAdapter.getItemCount() > 0);
        return tv;
    }

    // A tap on the channel in row `position`: the screen it starts.
    private Intent tap(LiveTvActivity tv, int position) {
        RecyclerView list = tv.findViewById(R.id.recycler_view);
        // Creating and binding a holder by hand, with view type 0, gives a row view for position
        // whether or not the RecyclerView has laid that row out.
        CategoryAdapter.MyViewHolder holder = tv.categoryAdapter.createViewHolder(list, 0);
        tv.categoryAdapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return shadowOf(tv).getNextStartedActivity();
    }

    private String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void listsTheChannelsOfTheTvTabAndHidesTheProgress() throws Exception {
        Feed.start();
        LiveTvActivity tv = open();
        assertEquals(3, tv.categoryAdapter.getItemCount());
        assertEquals("Radio Commentary", text((RecyclerView) tv.findViewById(R.id.recycler_view), 2, R.id.name));
        // The progress dialog's hiding is waited on, not asserted at once, because the test
        // expects it to close only after loading.
        Feed.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aYouTubeChannelCuesAndPlaysItsVideoWithTheApiKey() throws Exception {
        Feed.start();
        Intent intent = tap(open(), 0);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        // The view's developerKey and player fields show what the activity passed to it: the key,
        // the cued video id, and whether play was called.
        assertEquals("test-key", view.developerKey);
        assertEquals("yt-cricket-one", view.player.videoId);
        assertTrue(view.player.playing);

        // This player is built without an Intent, so it has no video id to cue, and its player's
        // videoId stays null.
        VideoPlayerActivity withoutVideo = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((YouTubePlayerView) withoutVideo.findViewById(R.id.youtube_view)).player.videoId);
    }

    @Test
    public void aStreamOfTypeZeroPlaysInTheApp() throws Exception {
        Feed.start();
        Intent intent = tap(open(), 1);
        assertEquals(NoVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        NoVideoPlayerActivity player = Robolectric.buildActivity(NoVideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("http://streams.example/stadium.m3u8", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void anotherStreamGoesToAnOutsidePlayer() throws Exception {
        Feed.start();
        Intent chooser = tap(open(), 2);
        // The tapped row starts a chooser, and the ACTION_VIEW Intent that the chooser wraps is
        // found in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("http://streams.example/radio.m3u8", view.getDataString());
    }

    @Test
    public void noChannelsOrNoNetworkShowTheirAlerts() throws Exception {
        Context context = Feed.start();
        // ch_url is set to url2's value with "empty/channels" appended before open, so the first
        // screen loads no channels.
        PreferenceHelper.writeString(context, "ch_url", PreferenceHelper.readString(context, "url2", "") + "empty/channels");
        open();
        assertEquals("No data found! Please check back later", alert());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed and earlier alerts are cleared by reset, so the next alert
        // read belongs to the second screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        ShadowAlertDialog.reset();
        open();
        assertEquals("No internet connection!. Please connect to internet", alert());
    }
}
