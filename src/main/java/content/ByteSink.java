package content;

import java.io.OutputStream;

/** Writes a request body's bytes to the given stream. */
public interface ByteSink {

    /**
     * IOException is not declared here, so a write failure can only surface as an unchecked
     * exception.
     */
    void writeTo(OutputStream out);
}
