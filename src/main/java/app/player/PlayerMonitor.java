package app.player;

/** Watches a player and acts on its state each time it is checked. */
public interface PlayerMonitor {
    void check();
}
