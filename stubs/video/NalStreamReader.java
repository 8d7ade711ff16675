// Stand-in: the track outputs of media3's SEI reader (SeiReader), to which closed-caption data
// found in the video stream is written through CeaUtil.
package video;

import androidx.media3.extractor.TrackOutput;

public final class NalStreamReader {

    public final TrackOutput[] outputs;

    public NalStreamReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
