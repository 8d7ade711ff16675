// Stand-in: one encoded cue sample of media3's SubtitleExtractor (its private Sample).
package subtitle;

public final class CueSample {

    public final long timeUs;
    public final byte[] data;

    public CueSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
