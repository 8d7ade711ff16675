// Stand-in: firebase-components' Provider (shrunk), which no registry here serves; only handed to a
// deferred handler that does not use it.
package u9;

public interface b_2 {
}
