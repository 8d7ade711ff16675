package hls;

import loading.ResponseParser;

/** Creates playlist parsers: with no context, or for a multivariant and previous media playlist. */
public interface PlaylistParserFactory {
    ResponseParser defaultState();

    ResponseParser createState(MultivariantPlaylist playlist, MediaPlaylist previous);
}
