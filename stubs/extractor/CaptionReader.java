// Stand-in: writes the CEA-608/708 caption data of one sample to the caption outputs; hands it on to media3's CeaUtil.
package extractor;

import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;

import common.ChannelClickListener;

public final class CaptionReader {
    private CaptionReader() {
    }

    public static void consume(long timeUs, ChannelClickListener sample, TrackOutput[] outputs) {
        CeaUtil.consume(timeUs, sample.bytes, outputs);
    }
}
