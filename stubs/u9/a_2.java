// Stand-in: firebase-components' Deferred.DeferredHandler (shrunk; the served one's method is
// handle): told once a deferred component's provider is available.
package u9;

public interface a_2 {
    void c(b_2 provider);
}
