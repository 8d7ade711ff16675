// Stand-in: a shrunk holder of an okio Buffer used in chunks of at most chunkSize bytes, built by
// MediaCallbacks.createBuffer; nothing calls that.
package streams;

import okio.Buffer;

public final class SizedBuffer {
    public final Buffer buffer;
    public final int chunkSize;

    public SizedBuffer(Buffer buffer, int chunkSize) {
        this.buffer = buffer;
        this.chunkSize = chunkSize;
    }
}
