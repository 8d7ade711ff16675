/*
 * Moves a BackgroundTask through its phases: the pre-step runs on whichever thread first runs this
 * runnable, the background step on the task's executor, and the result goes back through the
 * task's main handler as a ResultRunnable.
 */
package app.ui;

import android.util.Log;

import app.task.ResultRunnable;

import java.util.concurrent.ThreadPoolExecutor;

public final class AsyncTaskRunnable implements Runnable {

    public final int mode;

    public final BackgroundTask task;

    public AsyncTaskRunnable( BackgroundTask backgroundTask, int mode ) {
        this.mode = mode;
        this.task = backgroundTask;
    }

    // Mode 0 runs the pre-step and queues the background step; any other mode runs the task and posts its result
    @Override
    public final void run() {
        int i = this.mode;
        BackgroundTask bgTask = this.task;
        switch( i ) {
            case 0 -> {
                bgTask.onPreExecute();
                ( (ThreadPoolExecutor) bgTask.executor ).execute( new AsyncTaskRunnable( bgTask, 1 ) );
            }
            default -> {
                try {
                    String result = bgTask.doInBackground();
                    bgTask.getMainHandler().post( new ResultRunnable( 14, bgTask, result ) );
                } catch( Exception e ) {
                    // An exception from doInBackground is only logged, so no ResultRunnable is
                    // posted for that run.
                    Log.e( "AsyncTaskExecutor", "Error executing task", e );
                }
            }
        }
    }
}
