package diagnostics;

import android.util.Log;

/** Writes a message under the given tag to the debug log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        // Uses Log.d, so messages go out at debug priority.
        Log.d(tag, message);
    }
}
