// Stand-in: media3's MediaSourceEventListener.EventDispatcher target (shrunk): window index and
// period id. Only dead dispatcher cases read it.
package events;

public final class EventTarget {
    public final int index;
    public final Object id;

    public EventTarget(int index, Object id) {
        this.index = index;
        this.id = id;
    }
}
