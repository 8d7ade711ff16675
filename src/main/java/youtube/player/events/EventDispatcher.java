package youtube.player.events;

import player.PlayerInstance;

/** Receives events from the embedded player's page and hands them to the player's listeners. */
public final class EventDispatcher {
    public final PlayerInstance player;

    public EventDispatcher(PlayerInstance player) {
        this.player = player;
    }
}
