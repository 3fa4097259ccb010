/*
 * Plays the stream whose address is the intent's "videourl" extra in a VideoView, starting as soon
 * as the screen is created.
 */
package com.velrolia.crwcup.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrolia.crwcup.R;

// Plays a live TV stream, the extra "videourl", in the app.
public class NoVideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_video_player_activity);
        videoView = findViewById(R.id.video_view);
        // Uri.parse throws a NullPointerException on a null string, so every caller must supply
        // the extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
        videoView.start();
    }
}
