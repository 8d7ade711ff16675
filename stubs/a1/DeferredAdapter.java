// Stand-in: the completion handler of concurrent-futures-ktx's Deferred.asListenableFuture
// (shrunk), which feeds a deferred's outcome to its completer; only dead library code (d_2.e)
// creates it.
package a1;

import ik.Deferred;
import y.FutureCompleter;

public final class DeferredAdapter {
    public final int kind;
    public final FutureCompleter completer;
    public final Deferred deferred;

    public DeferredAdapter(int kind, FutureCompleter completer, Deferred deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }
}
