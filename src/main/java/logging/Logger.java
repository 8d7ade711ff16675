package logging;

import android.util.Log;

/** Reports a problem that the caller handles itself (e.g. by returning null) to the log. */
public final class Logger {

    private static final String TAG = "Http";

    private Logger() {
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }
}
