// Stand-in: holds the transition implementation fragment transitions use (field a), as androidx.fragment's FragmentTransition does.
package androidx.fragment.app;

public final class r1_2 {
    /** The platform transition implementation. */
    public static final FragmentTransitionImpl a = new FragmentTransitionCompat21();

    private r1_2() {
    }
}
