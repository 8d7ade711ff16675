package kj;

import ek.ExecutionContext;

/** The default context: work runs on the thread that resumes it. */
public final class DefaultContext extends ExecutionContext {
    public static final DefaultContext INSTANCE = new DefaultContext();

    private DefaultContext() {
        super(null);
    }
}
