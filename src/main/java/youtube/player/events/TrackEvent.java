package youtube.player.events;

/** State of the embedded video player, as its page reports it. */
public enum TrackEvent {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
