// Stand-in: parses a loaded HLS response; media3's ParsingLoadable.Parser for playlists.
package loading;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

public interface ResponseParser extends ParsingLoadable.Parser<HlsPlaylist> {
}
