package app.media;

/** A queue of media that moves on to its next entry. */
public interface PlaybackQueue {
    void advance();
}
