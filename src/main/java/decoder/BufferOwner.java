package decoder;

import androidx.media3.decoder.DecoderOutputBuffer;

/** Takes back output buffers for reuse. */
public interface BufferOwner {
    void recycle(DecoderOutputBuffer buffer);
}
