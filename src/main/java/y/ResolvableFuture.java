package y;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future handed out for a completer. Its result lives in t; cancelling it also completes the
 * completer's cancellation future.
 */
public final class ResolvableFuture implements ListenableFuture<Object> {
    public final SettableFuture<Object> t = SettableFuture.create();
    public final FutureCompleter completer;

    public ResolvableFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = t.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null && completer.cancellationFuture != null) {
            completer.cancellationFuture.set();
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return t.isCancelled();
    }

    @Override
    public boolean isDone() {
        return t.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return t.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return t.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        t.addListener(listener, executor);
    }

    @Override
    public String toString() {
        return "ResolvableFuture[tag=" + (completer != null ? completer.tag : null) + ", " + t + "]";
    }
}
