// Stand-in: player logging; hands the messages on to media3's Log.
package util;

import androidx.media3.common.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
