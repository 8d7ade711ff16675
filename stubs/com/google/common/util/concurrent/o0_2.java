// Stand-in: reads a finished future's value; hands the work on to Guava's Uninterruptibles.
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class o0_2 {
    private o0_2() {
    }

    /** The future's value, waiting without interruption; failures come as ExecutionException. */
    public static Object b(Future<?> future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
