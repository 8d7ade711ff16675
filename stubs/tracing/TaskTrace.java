package tracing;

import android.util.Log;

/**
 * Trace points around call events; they are written to the log only when verbose logging is on
 * for "TaskTrace".
 */
public final class TaskTrace {

    private static final String TAG = "TaskTrace";

    private TaskTrace() {
    }

    public static void startTask() {
        trace("start");
    }

    public static void attachTag() {
        trace("tag");
    }

    public static void linkIn() {
        trace("link");
    }

    private static void trace(String event) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, event + " on " + Thread.currentThread().getName());
        }
    }
}
