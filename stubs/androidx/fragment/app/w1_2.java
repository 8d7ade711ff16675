// Stand-in: the transition implementation fragment transitions use; hands on androidx.fragment's FragmentTransitionImpl.
package androidx.fragment.app;

public final class w1_2 {
    public final FragmentTransitionImpl impl;

    public w1_2(FragmentTransitionImpl impl) {
        this.impl = impl;
    }
}
