// Stand-in: completion signal that runs the work waiting for a fragment view effect to end.
package androidx.fragment.app;

public final class g_2 extends h_2 {
    private final Runnable onComplete;
    private boolean completed;

    public g_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void a() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }
}
