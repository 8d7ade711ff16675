// Stand-in: a downstream stage (shrunk, not served here) shifted by an offset.
package z7;

public final class b_2 implements d_2 {
    public final long offset;
    public final d_2 downstream;

    public b_2(long offset, d_2 downstream) {
        this.offset = offset;
        this.downstream = downstream;
    }
}
