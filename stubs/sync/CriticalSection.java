// Stand-in: transport-runtime's SynchronizationGuard.CriticalSection (shrunk): work run inside the
// event store's transaction; only TaskDispatcher, which nothing in the app creates, implements it.
package sync;

public interface CriticalSection {
    Object execute();
}
