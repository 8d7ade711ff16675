package a2;

import java.io.IOException;

/** A resource that holds something until it is closed. */
public interface ManagedResource {
    void close() throws IOException;
}
