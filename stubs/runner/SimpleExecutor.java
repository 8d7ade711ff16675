// Stand-in: the direct executor a shrunk Firebase Messaging task continues on (kind 1); hands each
// task on to Guava's direct executor.
package runner;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    public SimpleExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        MoreExecutors.directExecutor().execute(command);
    }
}
