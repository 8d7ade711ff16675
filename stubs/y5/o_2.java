// Stand-in for a part of transport-runtime (shrunk), made only by a component provider that no
// Firebase component asks; nothing reads what it is given, and it does no work.
package y5;

import b6.e_2;

public final class o_2 {

    public o_2(e_2 a, e_2 b, e_2 c, e_2 d, k e, k f, Object g) {
    }
}
