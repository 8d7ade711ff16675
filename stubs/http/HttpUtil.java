package http;

import java.util.TimeZone;

/** Constants for HTTP date handling. */
public final class HttpUtil {

    /** HTTP dates are always in GMT. */
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private HttpUtil() {
    }
}
