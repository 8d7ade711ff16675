// Stand-in for a media3 native decoder module, which no registry here serves: the decoder is unavailable.
package androidx.media3.decoder.mpegh;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

/** The MPEG-H audio decoder. Its native library is absent, so no instance is ever made. */
public final class MpeghDecoder {

    private MpeghDecoder() {
    }

    /** Gives a decoded audio buffer back to the decoder; unreachable, as no decoder exists. */
    public static void c(MpeghDecoder decoder, SimpleDecoderOutputBuffer outputBuffer) {
    }
}
