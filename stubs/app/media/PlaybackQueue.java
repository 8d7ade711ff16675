// Stand-in: a shrunk library callback that moves a queue on to its next entry; the ApiErrorHandler
// case that calls it is never created, and nothing implements it; only its type is read.
package app.media;

public interface PlaybackQueue {
    void advance();
}
