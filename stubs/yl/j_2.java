// Stand-in: Okio's BufferedSink (shrunk); hands the writes on to an okio.BufferedSink.
package yl;

import java.io.IOException;

import okio.BufferedSink;

public final class j_2 {
    public final BufferedSink sink;

    public j_2(BufferedSink sink) {
        this.sink = sink;
    }

    public void writeByte(int b) throws IOException {
        sink.writeByte(b);
    }

    public void p(l_2 bytes) throws IOException {
        sink.write(bytes.bytes);
    }
}
