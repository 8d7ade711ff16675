package app.settings;

import androidx.media3.common.Player;

/** Listens to the session's player and keeps the session's state and commands current. */
public final class MediaSessionCallback implements Player.Listener {
    public final MediaSessionImpl session;
    public final MediaControllerCompat player;

    public MediaSessionCallback(MediaSessionImpl session, MediaControllerCompat player) {
        this.session = session;
        this.player = player;
    }

    @Override
    public void onEvents(Player eventPlayer, Player.Events events) {
        // Events from a player the session has already replaced are ignored.
        if (session.playerWrapper == player) {
            session.playerInfo = session.snapshotState();
        }
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        if (session.playerWrapper == player) {
            session.handleAvailableCommandsChanged(availableCommands);
        }
    }
}
