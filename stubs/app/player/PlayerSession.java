// Stand-in: a shrunk library callback that releases a playback session; the ApiErrorHandler case
// that calls it is never created, and nothing implements it; only its type is read.
package app.player;

public interface PlayerSession {
    void release();
}
