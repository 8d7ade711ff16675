// Stand-in: OkHttp's RealConnectionPool (shrunk); hands pooling on to okhttp3's pool. e holds the
// connections put here, c is the pool's cleanup queue.
package ll;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.RealConnectionPool;

public final class o_2 {
    public final RealConnectionPool pool;
    public final ConcurrentLinkedQueue<n_2> e = new ConcurrentLinkedQueue<>();
    public final kl.c_2 c;

    /** Keeps up to maxIdleConnections idle connections, each for five minutes. */
    public o_2(kl.d_2 taskRunner, int maxIdleConnections) {
        this.pool = new RealConnectionPool(taskRunner.runner, maxIdleConnections, 5L, TimeUnit.MINUTES);
        this.c = new kl.c_2(taskRunner.runner.newQueue());
    }

    public void put(n_2 connection) {
        e.add(connection);
        pool.put(connection.connection);
    }
}
