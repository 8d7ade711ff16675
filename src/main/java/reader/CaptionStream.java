package reader;

import androidx.media3.extractor.TrackOutput;

/** The caption tracks a video stream's embedded captions are written to. */
public final class CaptionStream {
    public final TrackOutput[] outputs;

    public CaptionStream(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
