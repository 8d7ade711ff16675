// Stand-in: an HLS media playlist; holds media3's HlsMediaPlaylist.
package hls;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

public final class MediaPlaylist {
    public final HlsMediaPlaylist playlist;

    public MediaPlaylist(HlsMediaPlaylist playlist) {
        this.playlist = playlist;
    }
}
