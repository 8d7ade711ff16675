package media;

import app.delegate.ModeDelegate;

/** Reloads a track's playlist; its delegate targets the TrackSource that owns the tracker. */
public final class PlaylistRefresher {
    public final ModeDelegate delegate;

    public PlaylistRefresher(ModeDelegate delegate) {
        this.delegate = delegate;
    }
}
