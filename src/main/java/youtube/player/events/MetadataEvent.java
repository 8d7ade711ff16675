package youtube.player.events;

/** Playback rate the embedded player switched to. */
public enum MetadataEvent {
    UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2
}
