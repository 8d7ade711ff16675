// Stand-in: a source (shrunk, not served here) whose offset f() shifts the stages after it.
package z7;

public interface i_2 {
    long f();
}
