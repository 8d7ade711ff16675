// Stand-in: a shrunk library callback that brings playback state up to date; the ApiErrorHandler
// case that calls it is never created, and nothing implements it; only its type is read.
package app.media;

public interface PlaybackHelper {
    void update(boolean force);
}
