// Stand-in: media3's DecoderOutputBuffer.Owner (shrunk): takes back output buffers for reuse.
package decoder;

import androidx.media3.decoder.DecoderOutputBuffer;

public interface BufferOwner {
    void recycle(DecoderOutputBuffer buffer);
}
