package decoder;

/** A decoder output buffer; release hands it back to its owner once it has been read. */
public interface DecoderBuffer {
    void release();
}
