// Stand-in: transport-backend-cct's LogResponse (shrunk), read only by an upload method that
// nothing calls; parse reads nothing and gives null.
package reporting;

import java.io.IOException;
import java.io.Reader;

public final class UploadResponse {

    public long nextRequestDelay;

    public static UploadResponse parse(Reader reader) throws IOException {
        return null;
    }
}
