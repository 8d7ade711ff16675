package events;

/** Where load events are reported: a window index and the period id within it. */
public final class EventTarget {
    public final int index;
    public final Object id;

    public EventTarget(int index, Object id) {
        this.index = index;
        this.id = id;
    }
}
