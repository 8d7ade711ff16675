package app.handlers;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.ui.clicks.PlayerControlsListener;
import lantevik.streambox.activity.YouTubePlayerActivity;

/**
 * Runs when the player is ready. It attaches the controls and, if a video id was given, loads that
 * video.
 */
public final class YouTubePlayerInitCallback extends le.a_2 {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubePlayerInitCallback(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void d(ke.e_2 player) {
        oe.h_2 webPlayer = (oe.h_2) player;
        PlayerControlsListener controls = new PlayerControlsListener(view, player, activity.playerView);

        webPlayer.a(controls);

        // Without a video id, the controls are attached and nothing is loaded. Otherwise the id is
        // passed with start time 0 and a flag that is true only while the activity is resumed.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            com.bumptech.glide.c_2.p(webPlayer, lifecycle.getCurrentState() == Lifecycle.State.RESUMED, videoId, 0f);
        }
    }
}
