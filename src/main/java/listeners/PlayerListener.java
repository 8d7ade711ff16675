package listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

/**
 * Told about events of an embedded video player: the player library's listener events, and also
 * when playback starts, pauses and ends; player is the handle the events came from.
 */
public interface PlayerListener extends YouTubePlayerListener {
    /**
     * These add to the library's listener events, so an implementation must provide both sets.
     */
    void onPlaying(YouTubePlayer player);

    void onPaused(YouTubePlayer player);

    void onEnded(YouTubePlayer player);
}
