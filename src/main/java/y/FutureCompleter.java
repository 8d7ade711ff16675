package y;

/** Completes one ResolvableFuture; tag names the operation for debugging. */
public final class FutureCompleter {
    public Object tag;
    public ResolvableFuture future;
    public CancellationFuture cancellationFuture;

    public boolean set(Object value) {
        return future != null && future.t.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.t.setException(error);
    }

    public boolean setCancelled() {
        return future != null && future.cancel(true);
    }
}
