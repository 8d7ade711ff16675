// Stand-in: media3's decoder CryptoInfo (shrunk); i is the framework crypto info.
package b2;

import android.media.MediaCodec;

public class c_2 {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
