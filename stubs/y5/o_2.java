// Stand-in for a part of transport-runtime (shrunk), made only by a component provider that no
// Firebase component asks; it holds what its component hands it and does no work.
package y5;

import b6.e_2;

public final class o_2 {
    public final e_2 a, b, c, d;
    public final k e, f;
    public final Object g;

    public o_2(e_2 a, e_2 b, e_2 c, e_2 d, k e, k f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
