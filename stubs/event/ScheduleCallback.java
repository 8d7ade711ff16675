// Stand-in: transport-runtime's TransportScheduleCallback (shrunk), taken by a dispatcher
// constructor that nothing calls. It is told null once an event is scheduled, else the error.
package event;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
