// Stand-in: RxJava's zip coordinator (shrunk); u is its combining function.
package ki;

public class h_2 {
    public Object u;
}
