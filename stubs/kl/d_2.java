// Stand-in: OkHttp's TaskRunner (shrunk); l is the shared runner.
package kl;

import okhttp3.internal.concurrent.TaskRunner;

public final class d_2 {
    public static final d_2 l = new d_2(TaskRunner.INSTANCE);

    public final TaskRunner runner;

    public d_2(TaskRunner runner) {
        this.runner = runner;
    }
}
