// Stand-in: media3 extractor audio stream geometry (shrunk): sample rate and frame count, as the
// TaskDispatcher case reads them. Only dead dispatcher cases read it.
package extractor;

public final class DownloadCallback {
    public final int sampleRate;
    public final long frameCount;

    public DownloadCallback(int sampleRate, long frameCount) {
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
    }
}
