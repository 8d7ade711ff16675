// Stand-in: parses HLS playlists in the context of a multivariant playlist and the previous media playlist; hands parsing on to media3.
package hls;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;

import java.io.IOException;
import java.io.InputStream;

import loading.ResponseParser;

public final class PlaylistParser implements ResponseParser {
    private final MultivariantPlaylist multivariantPlaylist;
    private final MediaPlaylist previousMediaPlaylist;

    public PlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousMediaPlaylist = previousMediaPlaylist;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        return new DefaultHlsPlaylistParserFactory()
                .createPlaylistParser(multivariantPlaylist.playlist, previousMediaPlaylist == null ? null : previousMediaPlaylist.playlist)
                .parse(uri, inputStream);
    }
}
