// Stand-in: RxJava's BehaviorSubject (shrunk), which is not on the class path here; only the
// unused DrainSubscriber (its BehaviorDisposable) reads it.
package app.stream;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventSubject {

    public final CopyOnWriteArrayList<DrainSubscriber> subscribers = new CopyOnWriteArrayList<>();

    public void remove(DrainSubscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
