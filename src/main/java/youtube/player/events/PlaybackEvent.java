package youtube.player.events;

/** Playback quality the embedded player switched to. */
public enum PlaybackEvent {
    UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT
}
