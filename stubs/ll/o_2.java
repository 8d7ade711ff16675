// Stand-in: OkHttp's RealConnectionPool (shrunk): e holds its connections, c is its cleanup queue,
// a queue of okhttp3's task runner.
package ll;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class o_2 {
    public final ConcurrentLinkedQueue<n_2> e = new ConcurrentLinkedQueue<>();
    public final kl.c_2 c;

    public o_2(kl.d_2 taskRunner, int maxIdleConnections) {
        this.c = new kl.c_2(taskRunner.runner.newQueue());
    }
}
