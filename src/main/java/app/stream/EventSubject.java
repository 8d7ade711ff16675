package app.stream;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Source of events that several subscribers follow; a cancelled subscriber takes itself out.
 */
public final class EventSubject {

    public final CopyOnWriteArrayList<DrainSubscriber> subscribers = new CopyOnWriteArrayList<>();

    public void remove(DrainSubscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
