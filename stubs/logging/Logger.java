// Stand-in: the shrunk log call of okhttp's ResponseBody.bytes, merged into BufferedBody, which
// nothing in the app uses; it reports to the log.
package logging;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Http";

    private Logger() {
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }
}
