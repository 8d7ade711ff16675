package a1;

import java.util.concurrent.CancellationException;

import ik.Deferred;
import y.FutureCompleter;

/**
 * Carries a deferred's outcome into a future's completer: the value on success, cancellation on
 * a CancellationException, and the failure otherwise.
 */
public final class DeferredAdapter {
    public final int kind;
    public final FutureCompleter completer;
    public final Deferred deferred;

    public DeferredAdapter(int kind, FutureCompleter completer, Deferred deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }

    public void onCompleted(Throwable cause) {
        if (cause == null) {
            completer.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
    }
}
