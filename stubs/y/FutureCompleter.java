// Stand-in: concurrent-futures' CallbackToFutureAdapter.Completer (shrunk); only dead library code
// (d_2.e, Deferred.asListenableFuture) fills its fields.
package y;

public final class FutureCompleter {
    public Object tag;
    public ResolvableFuture future;
    public CancellationFuture cancellationFuture;
}
