// Stand-in: OkHttp's RealConnectionPool (shrunk): e holds its connections, c is its cleanup queue,
// a queue of okhttp3's task runner.
package ll;

import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnection;

public final class o_2 {
    public final ConcurrentLinkedQueue<RealConnection> e = new ConcurrentLinkedQueue<>();
    public final TaskQueue c;

    public o_2(TaskRunner taskRunner, int maxIdleConnections) {
        // maxIdleConnections is ignored here; OkHttp's pool evicts idle connections beyond it.
        this.c = taskRunner.newQueue();
    }
}
