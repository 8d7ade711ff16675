package stream;

import java.io.OutputStream;

/** Writes data to an output stream from a background task. */
public final class StreamWriter {
    /**
     * Kept as Object although the constructor only takes an OutputStream, so readers must cast it.
     */
    public final Object output;

    public StreamWriter(OutputStream output) {
        this.output = output;
    }
}
