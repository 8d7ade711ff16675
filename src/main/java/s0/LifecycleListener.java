package s0;

/** Told when its owner starts (a) and stops (b). */
public interface LifecycleListener {
    void a();

    void b();
}
