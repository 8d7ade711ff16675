// Stand-in: media3 HLS's HlsPlaylistParserFactory (shrunk), in the shape MediaCallbacks implements;
// nothing in the app creates one.
package hls;

import loading.ResponseParser;

public interface PlaylistParserFactory {
    ResponseParser defaultState();

    ResponseParser createState(MultivariantPlaylist playlist, MediaPlaylist previous);
}
