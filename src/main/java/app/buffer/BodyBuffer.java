package app.buffer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A message body kept as the chunks it was read in. */
public final class BodyBuffer {
    /**
     * Chunks are kept as they were read and joined only in toByteArray, which keeps their order.
     */
    public final ArrayList<byte[]> chunks;

    /** An empty body with room for capacity chunks. */
    public BodyBuffer(int capacity) {
        chunks = new ArrayList<>(capacity);
    }

    /** A body holding the UTF-8 bytes of text as one chunk; empty text gives no chunk. */
    public BodyBuffer(String text) {
        chunks = new ArrayList<>(1);
        if (!text.isEmpty()) {
            chunks.add(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** All chunks joined in order. */
    public byte[] toByteArray() {
        // Each call builds a new array, and a buffer with no chunks gives a zero-length array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
