// Stand-in: media3's MediaCodecAdapter.Configuration (shrunk); holds the served configuration, v
// is its format.
package app.compat;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public class q_2 {
    public final MediaCodecAdapter.Configuration configuration;
    public final Object v;

    public q_2(MediaCodecAdapter.Configuration configuration) {
        this.configuration = configuration;
        this.v = new v1.q_2(configuration.format);
    }
}
