// Stand-in: transport-runtime's TransportScheduleCallback (shrunk), taken by a dispatcher
// constructor that nothing calls.
package event;

public interface ScheduleCallback {
}
