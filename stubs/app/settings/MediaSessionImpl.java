// Stand-in: media3-session's MediaSessionImpl (shrunk), in the shape the dispatcher cases read.
// Nothing in the app creates one: the player screens build media3-session's own MediaSession.
// Player work is handed on to the player.
package app.settings;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MediaSessionImpl {
    public MediaSessionState sessionState;
    public final SessionStub stub = new SessionStub();
    public MediaControllerCompat playerWrapper;
    public MediaSessionCallback playerListener;
    public PlaybackState playerInfo;
    private boolean released;

    public PlaybackState snapshotState() {
        return playerInfo;
    }

    public void handleAvailableCommandsChanged(Player.Commands commands) {
    }

    @SuppressWarnings("unchecked")
    public ListenableFuture<SessionResult> setMediaItems(ControllerInfo controller, List<?> entries, int startIndex, long startPositionMs) {
        playerWrapper.setMediaItems((List<MediaItem>) entries, startIndex, startPositionMs);
        return Futures.immediateFuture(new SessionResult(0));
    }

    public boolean accepts(ClientInfo client) {
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event, boolean doubleTap, boolean fromSystem) {
        return false;
    }

    /**
     * Always false, as nothing sets released; in media3 it turns true after release.
     */
    public boolean isReleased() {
        return released;
    }
}
