package extractor;

/** Audio stream geometry: its sample rate and its number of frames. */
public final class DownloadCallback {
    public final int sampleRate;
    public final long frameCount;

    public DownloadCallback(int sampleRate, long frameCount) {
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
    }
}
