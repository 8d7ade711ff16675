package load;

/** A finished load and the data it reported. */
public final class LoadEvent {
    public final Object data;

    public LoadEvent(Object data) {
        this.data = data;
    }
}
