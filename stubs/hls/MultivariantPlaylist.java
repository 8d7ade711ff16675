// Stand-in: an HLS multivariant playlist; holds media3's HlsMultivariantPlaylist.
package hls;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

public final class MultivariantPlaylist {
    public static final MultivariantPlaylist EMPTY = new MultivariantPlaylist(HlsMultivariantPlaylist.EMPTY);

    public final HlsMultivariantPlaylist playlist;

    public MultivariantPlaylist(HlsMultivariantPlaylist playlist) {
        this.playlist = playlist;
    }
}
