// Stand-in: a library's countdown (shrunk) that settles a play-services Task; only
// ApiErrorHandler's kind 1, which nothing in the app creates, counts it down. Completing and
// failing hand on to the served TaskCompletionSource.
package app.concurrent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean isDone;
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        isDone = true;
        source.trySetResult(null);
    }

    public void fail(Exception e) {
        isDone = true;
        source.trySetException(e);
    }
}
