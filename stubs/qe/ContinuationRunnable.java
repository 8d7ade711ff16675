// Stand-in: a coroutine library's dispatched continuation (shrunk); only dead library code (d_2.h)
// creates it.
package qe;

import ek.ExecutionContext;

public final class ContinuationRunnable {
    public final CoroutineBuilder builder;
    public final Object payload;

    public ContinuationRunnable(CoroutineBuilder builder, ExecutionContext context, Object payload) {
        this.builder = builder;
        this.payload = payload;
    }
}
