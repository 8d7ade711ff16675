// Stand-in: a generated factory (shrunk dagger shape) built from three providers; kind picks
// what it makes.
package k9;

public final class b_2 implements i9.b_2 {
    public final i9.b_2 a;
    public final i9.b_2 b;
    public final m9.f_2 c;
    public final int kind;

    public b_2(i9.b_2 a, i9.b_2 b, m9.f_2 c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
