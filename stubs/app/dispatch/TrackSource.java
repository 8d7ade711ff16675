// Stand-in: the owner of media3 HLS's playlist tracker as the dispatcher case reads it (shrunk).
// Only dead dispatcher cases read it.
package app.dispatch;

import playlist.HlsPlaylistTracker;

public final class TrackSource {
    public final HlsPlaylistTracker tracker;

    public TrackSource(HlsPlaylistTracker tracker) {
        this.tracker = tracker;
    }
}
