// Stand-in: a library's session config (shrunk); only dead library code (d_2.s) takes it.
package yj;

public final class SessionConfig {
}
