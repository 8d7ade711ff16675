package app.media;

/** Brings playback state up to date; force also redoes what did not change. */
public interface PlaybackHelper {
    void update(boolean force);
}
