package app.handlers;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import app.ui.clicks.PlayerControlsListener;
import lantevik.streambox.activity.YouTubePlayerActivity;

/**
 * Runs when the player is ready. It attaches the controls and, if a video id was given, loads that
 * video.
 */
public final class YouTubePlayerInitCallback extends AbstractYouTubePlayerListener {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubePlayerInitCallback(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer player) {
        YouTubePlayer webPlayer = player;
        PlayerControlsListener controls = new PlayerControlsListener(view, player, activity.playerView);

        webPlayer.addListener(controls);

        // Without a video id, the controls are attached and nothing is loaded. Otherwise the id is
        // passed with start time 0: it plays if the activity is resumed, else it is only cued.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            YouTubePlayerUtils.loadOrCueVideo(webPlayer, lifecycle, videoId, 0f);
        }
    }
}
