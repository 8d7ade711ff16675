// Stand-in: player utilities; hands them on to media3's Util.
package util;

public final class Util {
    /** Device and library versions, for logs and user agents. */
    public static final String DEVICE_INFO = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;

    private Util() {
    }

    public static long msToUs(long timeMs) {
        return androidx.media3.common.util.Util.msToUs(timeMs);
    }
}
