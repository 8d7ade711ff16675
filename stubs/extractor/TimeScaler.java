// Stand-in: a media3 extractor's time-to-frame mapping (shrunk), implemented by TaskDispatcher.
// Only dead dispatcher cases read it.
package extractor;

public interface TimeScaler {
    long scaleTimeUs(long timeUs);
}
