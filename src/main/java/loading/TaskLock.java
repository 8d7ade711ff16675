package loading;

/** Lock shared by tasks that must not overlap; once closed, no more work may run under it. */
public final class TaskLock {
    public final Object monitor = new Object();
    private volatile boolean closed;

    /** Throws when the lock was closed. Call while holding monitor. */
    public void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Closed");
        }
    }

    public void close() {
        synchronized (monitor) {
            closed = true;
        }
    }
}
