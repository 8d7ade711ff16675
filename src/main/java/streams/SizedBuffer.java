package streams;

import okio.Buffer;

/** A byte buffer used in chunks of at most chunkSize bytes. */
public final class SizedBuffer {
    public final Buffer buffer;
    public final int chunkSize;

    public SizedBuffer(Buffer buffer, int chunkSize) {
        this.buffer = buffer;
        this.chunkSize = chunkSize;
    }
}
