// Stand-in: media3-session's MediaSessionImpl.PlayerListener (shrunk); only its shape is used.
package app.settings;

import androidx.media3.common.Player;

public final class MediaSessionCallback implements Player.Listener {
    public final MediaSessionImpl session;
    public final MediaControllerCompat player;

    public MediaSessionCallback(MediaSessionImpl session, MediaControllerCompat player) {
        this.session = session;
        this.player = player;
    }
}
