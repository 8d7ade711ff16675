package qe;

import ek.ExecutionContext;

/** A pending piece of work: the context it runs in and the value handed to it. */
public final class CoroutineBuilder {
    public ExecutionContext context;
    public Object payload;
    /** The step run when the work is resumed; it receives the payload. */
    public java.util.function.Consumer<Object> step;
}
