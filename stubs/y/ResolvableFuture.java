// Stand-in: concurrent-futures' CallbackToFutureAdapter.SafeFuture (shrunk); t is its delegate.
// Only dead library code (d_2.e) creates it.
package y;

import com.google.common.util.concurrent.SettableFuture;

public final class ResolvableFuture {
    public final SettableFuture<Object> t = SettableFuture.create();
    public final FutureCompleter completer;

    public ResolvableFuture(FutureCompleter completer) {
        this.completer = completer;
    }
}
