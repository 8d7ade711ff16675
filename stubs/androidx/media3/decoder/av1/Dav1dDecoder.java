// Stand-in for a media3 native decoder module, which no registry here serves: the decoder is unavailable.
package androidx.media3.decoder.av1;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

/** The AV1 (dav1d) decoder. Its native library is absent, so no instance is ever made. */
public final class Dav1dDecoder {

    private Dav1dDecoder() {
    }

    /** Takes back a decoded frame buffer; unreachable, as no decoder exists. */
    public void releaseOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
    }
}
