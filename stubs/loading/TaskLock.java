// Stand-in: the lock a media3 task runs under (shrunk), in the shape the dispatcher case reads.
// Only dead dispatcher cases read it.
package loading;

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
