// Stand-in: Glide's LifecycleListener (shrunk): a is onStart, b onStop.
package s0;

public interface LifecycleListener {
    void a();

    void b();
}
