// Stand-in: byte scratch buffer with big-endian reads; hands the reading on to media3's ParsableByteArray.
package y1;

import androidx.media3.common.util.ParsableByteArray;

public final class ChannelClickListener {
    private final ParsableByteArray bytes;
    /** The backing array; callers fill it before reading. */
    public byte[] data;

    public ChannelClickListener(int size) {
        bytes = new ParsableByteArray(size);
        data = bytes.getData();
    }

    /** Rewinds to position 0 with the given limit, growing the array when needed. */
    public void reset(int limit) {
        bytes.reset(limit);
        data = bytes.getData();
    }

    public long readUnsignedInt() {
        return bytes.readUnsignedInt();
    }

    public int readInt() {
        return bytes.readInt();
    }

    public long readUnsignedLong() {
        return bytes.readUnsignedLongToLong();
    }
}
