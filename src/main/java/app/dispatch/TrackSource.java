package app.dispatch;

import playlist.HlsPlaylistTracker;

/** The source of a track's playlists: the tracker that keeps them loaded. */
public final class TrackSource {
    public final HlsPlaylistTracker tracker;

    public TrackSource(HlsPlaylistTracker tracker) {
        this.tracker = tracker;
    }
}
