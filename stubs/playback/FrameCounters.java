// Stand-in: media3 analytics' skipped and dropped video frame counts (shrunk). Only dead dispatcher
// cases read it.
package playback;

public final class FrameCounters {
    public final int skippedFrames;
    public final int droppedFrames;

    public FrameCounters(int skippedFrames, int droppedFrames) {
        this.skippedFrames = skippedFrames;
        this.droppedFrames = droppedFrames;
    }
}
