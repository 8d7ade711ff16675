package decoder;

/** Takes back output buffers for reuse. */
public interface BufferOwner {
    void recycle(DecoderBuffer buffer);
}
