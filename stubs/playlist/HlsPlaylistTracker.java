// Stand-in: reloads HLS playlists by URL; hands the loading on to media3's HlsPlaylistTracker.
package playlist;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class HlsPlaylistTracker {
    public final androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker tracker;
    /** The playlist this entry reloads; null for the tracker that owns the bundles. */
    public final Uri url;
    /** One entry per known media playlist URL. */
    public final Map<Uri, HlsPlaylistTracker> playlistBundles = new HashMap<>();
    /** Set while a reload has been asked for and not yet started. */
    public boolean loadPending;

    public HlsPlaylistTracker(androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker tracker, Uri url) {
        this.tracker = tracker;
        this.url = url;
    }

    /** Reloads this entry's playlist; delivery directives are left to the media3 tracker. */
    public void loadPlaylist(boolean allowDeliveryDirectives) {
        // Loads at once; media3 defers until the earliest next load time.
        loadPlaylistImmediately(url);
    }

    public void loadPlaylistImmediately(Uri playlistUrl) {
        tracker.refreshPlaylist(playlistUrl);
    }
}
