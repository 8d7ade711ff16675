// Stand-in: OkHttp's Util.UTC (shrunk); hands on to okhttp3.internal.Util's GMT time zone, which
// HTTP dates use.
package http;

import java.util.TimeZone;

public final class HttpUtil {

    public static final TimeZone GMT = okhttp3.internal.Util.UTC;

    private HttpUtil() {
    }
}
