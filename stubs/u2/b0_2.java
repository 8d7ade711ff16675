// Stand-in: media3's MediaPeriod.Callback (shrunk): k is onPrepared.
package u2;

import androidx.media3.exoplayer.source.SequenceableLoader;

public interface b0_2 extends SequenceableLoader.Callback<SequenceableLoader> {
    void k(c0_2 period);
}
