// Stand-in: the shrunk runtime exception the fragment code throws with a built message; the
// message is handed on to RuntimeException.
package androidx.fragment.app;

public final class b0_2 extends RuntimeException {

    /** kind says which check failed (11 is the fragment-state check); nothing reads it. */
    public b0_2(String message, int kind) {
        super(message);
    }
}
