// Stand-in: kotlinx.coroutines' Flow shape (shrunk); L is its collect.
package lk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface b_2 {
    Object L(c_2 collector, Continuation<? super Unit> continuation);
}
