// Stand-in: a network library's channel manager (shrunk), read only by a dispatcher case that
// nothing creates: whether it runs, and the executor group it shuts down.
package channel;

import future.CompletionFuture;

public final class ChannelManager {

    public interface ExecutorGroup {
        CompletionFuture shutdown();
    }

    public volatile boolean running;
    public ExecutorGroup executorGroup;
}
