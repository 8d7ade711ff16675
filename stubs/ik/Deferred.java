// Stand-in: kotlinx-coroutines' Deferred (shrunk); D is its invokeOnCompletion. Only dead library
// code (d_2.e) calls it.
package ik;

public interface Deferred {
    void D(boolean onCancelling, CompletionHandler handler);
}
