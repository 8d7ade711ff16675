package common;

import java.io.InputStream;

/**
 * Hands out the messages a call has received, one at a time; null when none is left.
 */
public interface MessageSupplier {

    InputStream next();
}
