// Stand-in: kotlinx.coroutines' SafeCollector (shrunk): the collector a flow block emits through,
// bound to the collecting coroutine's context until it is released.
package mk;

import kotlin.coroutines.CoroutineContext;

public final class h_2 implements lk.c_2 {
    public final lk.c_2 collector;
    public CoroutineContext collectContext;

    public h_2(lk.c_2 collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    /** Drops the context the collector was bound to. */
    public void releaseIntercepted() {
        collectContext = null;
    }
}
