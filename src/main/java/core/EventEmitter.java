package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import callback.Action;

/**
 * Named events with their listeners; a listener that should hear an event once takes itself off
 * before it runs.
 */
public class EventEmitter {

    public final Map<String, ConcurrentLinkedQueue<Action>> callbacks = new ConcurrentHashMap<>();

    /** Removes the listener from the event; the event is forgotten once it has no listeners. */
    public EventEmitter off(String event, Action listener) {
        ConcurrentLinkedQueue<Action> listeners = callbacks.get(event);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                callbacks.remove(event);
            }
        }
        return this;
    }
}
