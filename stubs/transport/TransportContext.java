// Stand-in: transport-runtime's TransportContext as its event store lists it (shrunk), read only by
// a dispatcher case that nothing creates.
package transport;

public final class TransportContext {
}
