// Stand-in: a coroutine library's pending continuation (shrunk): its context and payload; only
// dead library code (d_2.h) reads it.
package qe;

import ek.ExecutionContext;

public final class CoroutineBuilder {
    public ExecutionContext context;
    public Object payload;
}
