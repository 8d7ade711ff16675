// Stand-in: android-youtube-player's YouTubePlayerBridge (shrunk); only the event runnables
// (PlayerEventRunnable, AnimationEndAction kinds 4 to 8) read its player, and nothing in the app
// creates one: the served library's YouTubePlayerView makes its own bridge.
package youtube.player.events;

import player.PlayerInstance;

public final class EventDispatcher {
    public final PlayerInstance player;

    public EventDispatcher(PlayerInstance player) {
        this.player = player;
    }
}
