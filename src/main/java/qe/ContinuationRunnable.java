package qe;

import ek.ExecutionContext;

/**
 * Resumes a builder's step with a payload on the given context. Creating one dispatches it to the
 * context's executor, or runs it on the calling thread when the context has none.
 */
public final class ContinuationRunnable implements Runnable {
    public final CoroutineBuilder builder;
    public final Object payload;

    public ContinuationRunnable(CoroutineBuilder builder, ExecutionContext context, Object payload) {
        this.builder = builder;
        this.payload = payload;
        if (context != null && context.executor != null) {
            context.executor.execute(this);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        if (builder.step != null) {
            builder.step.accept(payload);
        }
    }
}
