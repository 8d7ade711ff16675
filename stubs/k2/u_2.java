// Stand-in: an analytics connector listener (shrunk); t is the emitter events go to.
package k2;

public final class u_2 {
    public final char tag;
    public final int kind;
    public Object t;

    public u_2(char tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }
}
