// Stand-in: a settable future (Guava's SettableFuture shape) built on t_2.
package com.google.common.util.concurrent;

public final class f1_2 extends t_2 {
}
