package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one job off the main thread: onPreExecute on the main thread, doInBackground on the task's
 * own single worker thread, then onPostExecute on the main thread with its result.
 */
public abstract class BackgroundTask {

    /** One worker thread per task; shutDown() stops it. */
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    /**
     * Created on first use and bound to the main looper, whatever thread asks.
     */
    private Handler mainHandler;
    /**
     * volatile because cancel may run on another thread than the main thread, where ResultRunnable
     * reads it.
     */
    private volatile boolean cancelled;

    public BackgroundTask() {
    }

    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void onPreExecute() {
    }

    public abstract String doInBackground();

    public void onPostExecute(Object result) {
    }

    /** Queues the pre-step on the main thread; it then hands the work to the worker thread. */
    public void execute() {
        getMainHandler().post(new AsyncTaskRunnable(this, 0));
    }

    public void shutDown() {
        // shutdownNow interrupts the running job and drops queued ones; unlike cancel, it leaves
        // the cancelled flag unset.
        executor.shutdownNow();
    }

    /** Stops the work; a cancelled task's result must not be delivered any more. */
    public void cancel() {
        // The flag is set before the shutdown, so a result posted in between is already dropped.
        cancelled = true;
        executor.shutdownNow();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
