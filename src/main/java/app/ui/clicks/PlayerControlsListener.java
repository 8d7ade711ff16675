package app.ui.clicks;

import android.view.View;
import android.widget.ImageView;

import com.beeplayer.pro.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The trailer player's own controls, laid over the player view. The play/pause button goes to
 * ClickDispatcher (kind 0), which reads {@link #player} and {@link #tracker} from here; the button's
 * icon follows the state the player reports.
 */
public final class PlayerControlsListener extends AbstractYouTubePlayerListener {

    /** The inflated controls layout. */
    public final View view;
    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;
    /** Keeps the last state the player reported; the play/pause click decides from it. */
    public final YouTubePlayerTracker tracker = new YouTubePlayerTracker();
    public final ImageView playPause;

    public PlayerControlsListener(View view, YouTubePlayer player, YouTubePlayerView playerView) {
        this.view = view;
        this.player = player;
        this.playerView = playerView;
        // The tracker has to be added to the player before any click reads it, or it holds no
        // state.
        player.addListener(tracker);
        // The inflated layout must contain R.id.iv_play_pause.
        playPause = view.findViewById(R.id.iv_play_pause);
        // Only the tracker is registered here. The icon follows the player only after this
        // listener is itself added to it.
        playPause.setOnClickListener(new ClickDispatcher(0, this, playPause));
    }

    /** The icon shows what the next click does: pause while playing, play otherwise. */
    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Only PLAYING shows pause; buffering, paused, ended and every other state show play.
        playPause.setImageResource(state == PlayerConstants.PlayerState.PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
