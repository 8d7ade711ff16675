// Stand-in: a connection library's completion promise (shrunk; isSuccess and listeners);
// ChannelManager settles it and DispatchRunnable's kinds 13 and 14, which nothing in the app
// creates, read it.
package future;

import java.util.ArrayList;
import java.util.List;

public final class CompletionFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean success;
    public Throwable cause;

    /** Runs listener when complete, at once when already complete. */
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    public synchronized boolean isSuccess() {
        return done && success;
    }

    public void succeed() {
        complete(true, null);
    }

    public void fail(Throwable cause) {
        complete(false, cause);
    }

    private void complete(boolean success, Throwable cause) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.success = success;
            this.cause = cause;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }
}
