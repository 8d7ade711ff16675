// Stand-in: a fragment taking part in a transition (field c), as androidx.fragment's FragmentContainerTransition holds it.
package androidx.fragment.app;

public final class c2_2 {
    public final Fragment c;

    public c2_2(Fragment fragment) {
        this.c = fragment;
    }
}
