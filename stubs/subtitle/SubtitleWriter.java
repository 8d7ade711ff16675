// Stand-in: the sample list and output of media3's SubtitleExtractor; samples are written to the
// media3 TrackOutput.
package subtitle;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleWriter {

    private final TrackOutput trackOutput;
    public final List<CueSample> samples = new ArrayList<>();
    /** Samples ending before this time are kept but not written; C.TIME_UNSET writes all. */
    public long seekTimeUs = C.TIME_UNSET;

    public SubtitleWriter(TrackOutput trackOutput) {
        this.trackOutput = trackOutput;
    }

    public void writeSample(CueSample sample) {
        int size = sample.data.length;
        trackOutput.sampleData(new ParsableByteArray(sample.data), size);
        trackOutput.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
    }
}
