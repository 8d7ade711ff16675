package app.dispatch;

import android.net.Uri;

/** A request to reload the media playlist of one track. */
public final class TrackRequest {
    public final Uri playlistUri;

    public TrackRequest(Uri playlistUri) {
        this.playlistUri = playlistUri;
    }
}
