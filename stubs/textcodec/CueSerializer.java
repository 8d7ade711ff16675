// Stand-in: serializes a batch of cues; the encoding is done by media3's CueEncoder.
package textcodec;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CueEncoder;

import java.util.List;

public final class CueSerializer {

    private CueSerializer() {
    }

    @SuppressWarnings("unchecked")
    public static byte[] serialize(long durationUs, List<?> cues) {
        return new CueEncoder().encode((List<Cue>) cues, durationUs);
    }
}
