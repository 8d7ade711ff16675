// Stand-in: a library's session (shrunk): its config and context; only dead library code (d_2.s)
// fills it.
package kj;

public class Session {
    public Object config;
    public Object context;
}
