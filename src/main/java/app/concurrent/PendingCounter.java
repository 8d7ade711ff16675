package app.concurrent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Counts pending units down and settles one task: it succeeds once the count reaches zero and
 * fails when it is told to. Fields are read and changed under lock.
 */
public final class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean isDone;
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    /** The task settled when the count runs out or fails. */
    public Task<Void> getTask() {
        return source.getTask();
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
