// Stand-in for the YouTube Android Player API (a player, not rebuilt here): an empty view whose player
// plays nothing. It keeps the key it was initialised with and the video it was asked for, and answers
// like the real one, later on the main looper: initialising succeeds, a cued video loads, play starts it.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public String developerKey;
    public final Player player = new Player();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    public class Player implements YouTubePlayer {
        public String videoId;
        public boolean playing;
        private PlayerStateChangeListener listener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void cueVideo(final String videoId) {
            this.videoId = videoId;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoading();
                        listener.onLoaded(videoId);
                    }
                }
            });
        }

        @Override
        public void play() {
            playing = true;
            // The listener is called at once, inside play(); the library reports onVideoStarted
            // later.
            if (listener != null) {
                listener.onVideoStarted();
            }
        }
    }
}
