// Stand-in: Glide's ResourceEncoder for GIFs (shrunk; the served one's methods are encode and
// getEncodeStrategy). Nothing asks the app's callbacks to encode through it.
package resources;

import java.io.File;

public interface ResourceWriter {
    boolean encodeGif(Object resource, File file, EncodeOptions options);

    int getEncoderVersion(EncodeOptions options);
}
