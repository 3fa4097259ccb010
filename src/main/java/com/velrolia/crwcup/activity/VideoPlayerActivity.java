/*
 * Plays one YouTube video full screen and closes itself when the video ends. onCreate reads an API
 * key from preferences, starts initializing the player view with this activity as the callback,
 * and takes a VideoIdModel from the launching intent's "videodetails" extra. When initialization
 * succeeds, the player gets the state listener and, unless restored, is cued with the model's
 * video id. The listener's onLoaded then starts playback, and onVideoEnded finishes the activity.
 * A recoverable initialization failure shows the library's error dialog, whose result comes back
 * through onActivityResult to retry with the same key.
 */
package com.velrolia.crwcup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.VideoIdModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

public class VideoPlayerActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

	/**
	 * Request code shared by the error dialog in onInitializationFailure and the check in
	 * onActivityResult; the two must match for the retry to run.
	 */
	public static final int RECOVERY_REQUEST = 1;
	public YouTubePlayerView youTubeView;
	public MyPlayerStateChangeListener playerStateChangeListener;
	public VideoIdModel videoDetails;
	public RecyclerView recyclerView;
	public YouTubePlayer youTubePlayer;
	public YouTubePlayer.Provider getYouTubePlayerProvider() {
		return youTubeView;
	}
    
	/**
	 * Kept in a field so onActivityResult can reinitialize with the key read in onCreate.
	 */
	public String apiKey = "";
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code triggers a retry, not only success, as long as the request came from the
		// recovery dialog.
		if (requestCode == RECOVERY_REQUEST) {
			getYouTubePlayerProvider().initialize(apiKey, this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.video_player_activity);
		
		apiKey = PreferenceHelper.readString(this, "youtube_api_key", "");

		youTubeView = findViewById(R.id.youtube_view);
		youTubeView.initialize(apiKey, this);

		playerStateChangeListener = new MyPlayerStateChangeListener();

		try {
			// If the extra is absent, videoDetails stays null. If reading or casting it throws,
			// the exception is swallowed and videoDetails also stays null, so
			// onInitializationSuccess cues nothing.
			videoDetails = (VideoIdModel) this.getIntent()
					.getSerializableExtra("videodetails");
		} catch (Exception e) {
		}
		if (videoDetails != null) {
			videoDetails.getId();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public final class MyPlayerStateChangeListener implements
	YouTubePlayer.PlayerStateChangeListener {

		private MyPlayerStateChangeListener() {
		}

		@Override
		public void onLoading() {
		}

		/**
		 * cueVideo only loads the video, so calling play here is what starts it without user
		 * input; youTubePlayer is assigned in onInitializationSuccess.
		 */
		@Override
		public void onLoaded(String s) {
			if (youTubePlayer != null) {
				youTubePlayer.play();
			}
		}

		@Override
		public void onAdStarted() {
		}

		@Override
		public void onVideoStarted() {
		}

		@Override
		public void onVideoEnded() {

			finish();

		}

		@Override
		public void onError(YouTubePlayer.ErrorReason errorReason) {
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		// The dialog's outcome arrives in onActivityResult under RECOVERY_REQUEST.
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			// Otherwise only a long toast with the result text is shown, and no retry happens.
			Toast.makeText(
					this,
					String.format("Error initializing YouTube player: %s",
							result.toString()), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		
		// The listener is registered before cueing, so the onLoaded for this video reaches it.
		player.setPlayerStateChangeListener(playerStateChangeListener);
		youTubePlayer = player;
		// Cueing is skipped when the player was restored from saved state, and when no video model
		// came with the intent.
		if (!wasRestored && videoDetails != null) {
			player.cueVideo(videoDetails.getVideoid());
		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Every item falls to the default branch, so all selections go to the superclass.
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
