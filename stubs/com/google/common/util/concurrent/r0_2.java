// Stand-in: a future created already done, whose value is read straight from s; Guava's immediate future underneath.
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class r0_2 implements ListenableFuture<Object> {
    public final Object s;
    private final ListenableFuture<Object> future;

    public r0_2(Object value) {
        this.s = value;
        this.future = Futures.immediateFuture(value);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        // Timeout and unit are ignored: the value is already there, so the call never waits.
        return future.get();
    }
}
