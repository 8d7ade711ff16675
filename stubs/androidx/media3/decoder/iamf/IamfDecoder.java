// Stand-in for a media3 native decoder module, which no registry here serves: the decoder is unavailable.
package androidx.media3.decoder.iamf;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

/** The IAMF audio decoder. Its native library is absent, so no instance is ever made. */
public final class IamfDecoder {

    private IamfDecoder() {
    }

    /** Takes back a decoded audio buffer; unreachable, as no decoder exists. */
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer outputBuffer) {
    }
}
