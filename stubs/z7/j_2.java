// Stand-in: a downstream stage (shrunk, not served here) that is passed on unwrapped.
package z7;

public interface j_2 extends d_2 {
}
