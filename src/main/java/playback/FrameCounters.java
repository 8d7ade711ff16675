package playback;

/** Video frames skipped and dropped since the last report. */
public final class FrameCounters {
    public final int skippedFrames;
    public final int droppedFrames;

    public FrameCounters(int skippedFrames, int droppedFrames) {
        this.skippedFrames = skippedFrames;
        this.droppedFrames = droppedFrames;
    }
}
