package event;

/** Where an event goes: the name of the backend that delivers it. */
public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
