package channel;

import java.util.concurrent.ExecutorService;

import future.CompletionFuture;

/** Owns the executors of a connection; stopping it shuts them down. */
public final class ChannelManager {

    /** The executors the manager's channels run on. */
    public static final class ExecutorGroup {
        private final ExecutorService executor;

        public ExecutorGroup(ExecutorService executor) {
            this.executor = executor;
        }

        /** Stops the executors; the future succeeds once running work has ended. */
        public CompletionFuture shutdown() {
            CompletionFuture result = new CompletionFuture();
            executor.shutdown();
            new Thread(() -> {
                try {
                    while (!executor.awaitTermination(1, java.util.concurrent.TimeUnit.SECONDS)) {
                        // Waits until every running task has ended.
                    }
                    result.succeed();
                } catch (InterruptedException e) {
                    result.fail(e);
                }
            }, "ChannelShutdown").start();
            return result;
        }
    }

    public volatile boolean running = true;
    public final ExecutorGroup executorGroup;

    public ChannelManager(ExecutorGroup executorGroup) {
        this.executorGroup = executorGroup;
    }
}
