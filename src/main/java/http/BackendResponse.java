package http;

import java.net.URL;

/**
 * The outcome of one upload: the HTTP status, the redirect target for 301, 302 and 307 (else
 * null), and the delay in milliseconds the server asks for before the next request.
 */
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
