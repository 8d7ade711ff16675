package transport;

/** Where a stored event is to be sent: a backend, a priority and backend extras. */
public final class TransportContext {
    public final long id;
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public TransportContext(long id, String backendName, int priority, byte[] extras) {
        this.id = id;
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
