package rtsp;

import android.net.Uri;

/** A request sent and not yet answered: its method, headers and URI. */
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
