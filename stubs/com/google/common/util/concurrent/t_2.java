// Stand-in: a future completed from outside (set, setException, setFuture); Guava's AbstractFuture underneath.
package com.google.common.util.concurrent;

public class t_2 extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture(future);
    }
}
