// Stand-in: a step that turns a value into a future of the next value (Guava's AsyncFunction).
package com.google.common.util.concurrent;

public interface b0_2 extends AsyncFunction<Object, Object> {
}
