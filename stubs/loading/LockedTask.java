// Stand-in: a media3 task run under a shared lock unless cancelled (shrunk), in the shape the
// dispatcher case reads. Only dead dispatcher cases read it.
package loading;

import java.util.concurrent.CancellationException;

public final class LockedTask {

    /** Whether the task may still run. */
    public static final class Status {
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        /** Throws CancellationException once the task was cancelled. */
        public void check() {
            if (cancelled) {
                throw new CancellationException();
            }
        }
    }

    public final Status status = new Status();
    public final TaskLock lock;

    public LockedTask(TaskLock lock) {
        this.lock = lock;
    }
}
