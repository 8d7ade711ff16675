// Stand-in: the delayed playlist reload of media3 HLS's DefaultHlsPlaylistTracker (shrunk). Only
// dead dispatcher cases read it.
package media;

import app.delegate.ModeDelegate;

public final class PlaylistRefresher {
    public final ModeDelegate delegate;

    public PlaylistRefresher(ModeDelegate delegate) {
        this.delegate = delegate;
    }
}
