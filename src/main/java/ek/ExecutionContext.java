package ek;

import java.util.concurrent.Executor;

/** Where a continuation runs: its executor. */
public class ExecutionContext {
    public final Executor executor;

    public ExecutionContext(Executor executor) {
        this.executor = executor;
    }
}
