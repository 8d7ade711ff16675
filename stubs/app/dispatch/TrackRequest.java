// Stand-in: media3 HLS's DefaultHlsPlaylistTracker media playlist bundle request (shrunk): the
// playlist URI to reload. Only dead dispatcher cases read it.
package app.dispatch;

import android.net.Uri;

public final class TrackRequest {
    public final Uri playlistUri;

    public TrackRequest(Uri playlistUri) {
        this.playlistUri = playlistUri;
    }
}
