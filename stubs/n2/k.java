// Stand-in: media3's MediaCodecAdapter (shrunk); holds the served adapter.
package n2;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public final class k {
    public final MediaCodecAdapter adapter;

    public k(MediaCodecAdapter adapter) {
        this.adapter = adapter;
    }
}
