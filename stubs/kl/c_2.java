// Stand-in: OkHttp's TaskQueue (shrunk); hands the work on to okhttp3's TaskQueue.
package kl;

import okhttp3.internal.concurrent.TaskQueue;

public final class c_2 {
    public final TaskQueue queue;

    public c_2(TaskQueue queue) {
        this.queue = queue;
    }

    /** Cancels every scheduled task. */
    public void a() {
        queue.cancelAll();
    }
}
