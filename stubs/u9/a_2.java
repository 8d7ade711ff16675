// Stand-in for Firebase's Deferred.DeferredHandler (Firebase is not served here): told once a
// deferred component's provider is available.
package u9;

public interface a_2 {
    void c(b_2 provider);
}
