// Stand-in: transport-runtime's TransportContext (shrunk), read only by a dispatcher case that
// nothing creates: the name of the backend an event goes to.
package event;

public final class EventContext {
    public String backendName;
}
