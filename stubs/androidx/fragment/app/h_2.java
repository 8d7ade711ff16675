// Stand-in: completion signal of a fragment view effect (the end of a transition or animation).
package androidx.fragment.app;

public abstract class h_2 {
    /** Marks the effect complete. */
    public abstract void a();
}
