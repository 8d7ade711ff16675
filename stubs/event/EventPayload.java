// Stand-in: transport-runtime's EventInternal (shrunk), an event on its way to its backend; only a
// dispatcher case that nothing creates passes one on.
package event;

public final class EventPayload {
}
