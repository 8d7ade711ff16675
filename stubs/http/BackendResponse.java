// Stand-in: transport-backend-cct's CctTransportBackend.HttpResponse (shrunk), made only by an
// upload method that nothing calls: the status, the redirect target and the next-request delay.
package http;

import java.net.URL;

public final class BackendResponse {

    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
