// Stand-in: a coroutine library's context (shrunk); only dead library code (d_2.h, d_2.s) reads it.
package ek;

public class ExecutionContext {
}
