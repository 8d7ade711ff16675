package app.task;

import app.ui.BackgroundTask;

/**
 * Hands a background task's result to its onPostExecute on the main thread (kind 14), unless the
 * task was cancelled meanwhile.
 */
public final class ResultRunnable implements Runnable {

    /** 14: deliver a finished task's result. */
    public final int kind;
    public final BackgroundTask task;
    public final String result;

    public ResultRunnable(int kind, BackgroundTask task, String result) {
        this.kind = kind;
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // Checked on the main thread right before delivery, so a cancel that lands after the work
        // finished still drops the result.
        if (!task.isCancelled()) {
            task.onPostExecute(result);
        }
    }
}
