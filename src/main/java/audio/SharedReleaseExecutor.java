package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread shared by all audio track releases. It exists while releases are
 * pending; the last one to finish shuts it down.
 */
public final class SharedReleaseExecutor {
    public static final Object LOCK = new Object();
    /** Releases started and not yet finished. Guarded by LOCK. */
    public static int pendingCount;
    /** Guarded by LOCK; null while no release is pending. */
    public static ExecutorService executor;

    private SharedReleaseExecutor() {
    }

    /** Runs release on the shared thread, creating it when needed. */
    public static void submit(Runnable release) {
        synchronized (LOCK) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "AudioTrackReleaseThread"));
            }
            pendingCount++;
            executor.execute(release);
        }
    }
}
