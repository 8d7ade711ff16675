// Stand-in: a coroutine library's empty context (shrunk); only dead library code (d_2.s) reads it.
package kj;

import ek.ExecutionContext;

public final class DefaultContext extends ExecutionContext {
    public static final DefaultContext INSTANCE = new DefaultContext();

    private DefaultContext() {
    }
}
