package app.player;

/** A playback session that frees its player and resources when released. */
public interface PlayerSession {
    void release();
}
