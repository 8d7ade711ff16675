// Stand-in: concurrent-futures' ResolvableFuture<Void> that a CallbackToFutureAdapter.Completer
// completes on cancellation (shrunk); only dead library code (d_2.e) creates it.
package y;

public final class CancellationFuture {
}
