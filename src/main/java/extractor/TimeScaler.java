package extractor;

/** Maps a time in microseconds to another scale, such as a frame index. */
public interface TimeScaler {
    long scaleTimeUs(long timeUs);
}
