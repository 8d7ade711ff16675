// Stand-in: media3's SeiReader (shrunk): the track outputs embedded captions go to. Only dead
// dispatcher cases read it.
package reader;

import androidx.media3.extractor.TrackOutput;

public final class CaptionStream {
    public final TrackOutput[] outputs;

    public CaptionStream(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
