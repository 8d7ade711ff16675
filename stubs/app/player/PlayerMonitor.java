// Stand-in: a shrunk library callback that checks a player's state; the ApiErrorHandler case that
// calls it is never created, and nothing implements it; only its type is read.
package app.player;

public interface PlayerMonitor {
    void check();
}
