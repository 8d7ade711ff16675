package resources;

import java.io.File;

/** Writes a resource to a file. getEncoderVersion tells which form it writes. */
public interface ResourceWriter {
    boolean encodeGif(Object resource, File file, EncodeOptions options);

    int getEncoderVersion(EncodeOptions options);
}
