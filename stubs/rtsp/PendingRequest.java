// Stand-in: media3 exoplayer-rtsp's RtspRequest (shrunk), which no registry here serves: a request
// sent and not yet answered.
package rtsp;

import android.net.Uri;

public final class PendingRequest {
    public final int method;
    public final RtspHeaders headers;
    public final Uri uri;

    public PendingRequest(int method, RtspHeaders headers, Uri uri) {
        this.method = method;
        this.headers = headers;
        this.uri = uri;
    }
}
