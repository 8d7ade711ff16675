package app.stream;

import queue.QueueNode;

import subscription.Subscription;

import predicate.Subscriber;

import signal.CompleteSignal;
import signal.ErrorNotification;

import observer.Downstream;

/**
 * Delivers events to a downstream consumer. Events that arrive while another
 * emission is in progress are buffered in a linked queue of 4-slot chunks
 * and delivered later by {@link #drainQueue()}.
 */
public final class DrainSubscriber implements Subscription, Subscriber {

    public final EventSubject parent;
    public final Downstream downstream;
    public boolean pending;
    public boolean lock;
    public boolean done;
    public QueueNode queue;
    public volatile boolean subscriptionRef;
    public long lastIndex;

    public DrainSubscriber(Downstream downstream, EventSubject parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    /**
     * Delivers the buffered events until the queue is empty or the subscriber
     * is cancelled. Each chunk holds four events; slot 4 links to the next chunk.
     */
    public void drainQueue() {
        QueueNode queue;
        outer:
        while (true) {
            // subscriptionRef is set once by cancel() and never cleared, so it acts as the
            // cancelled flag.
            if (subscriptionRef) {
                return;
            }
            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    // Releasing the lock inside the same monitor that emit() uses means an event
                    // either joins the queue before this check or finds the lock clear.
                    this.lock = false;
                    return;
                }
                this.queue = null;
            }
            // Chunks are Object[5]: slots 0-3 hold events, slot 4 links to the next chunk; a null
            // slot marks the end of a partly filled chunk.
            for (Object[] node = (Object[]) queue.head; node != null; node = (Object[]) node[4]) {
                for (int j = 0; j < 4; j++) {
                    Object item = node[j];
                    if (item == null) {
                        break;
                    }
                    // A true result means completion, error or cancellation, so the rest of this
                    // batch is dropped and the loop rechecks cancellation.
                    if (test(item)) {
                        continue outer;
                    }
                }
            }
        }
    }

    @Override
    public void cancel() {
        // Guards against removing from the parent twice; the check and set are not atomic, so
        // concurrent cancels may both reach remove.
        if (!subscriptionRef) {
            subscriptionRef = true;
            parent.remove(this);
        }
    }

    public void emit(long index, Object event) {
        if (subscriptionRef) {
            return;
        }
        if (!done) {
            synchronized (this) {
                if (subscriptionRef) {
                    return;
                }
                // An event carrying the same index as lastIndex is ignored.
                if (lastIndex == index) {
                    return;
                }
                // While another emission holds the lock, the event is appended to the queue
                // instead of being delivered here.
                if (lock) {
                    QueueNode queue = this.queue;
                    if (queue == null) {
                        queue = new QueueNode();
                        this.queue = queue;
                    }

                    int n = queue.count;
                    // The tail chunk is full at four events; a new chunk is linked through slot 4
                    // and filling restarts at slot 0.
                    if (n == 4) {
                        Object[] chunk = new Object[5];
                        ((Object[]) queue.tail)[4] = chunk;
                        queue.tail = chunk;
                        n = 0;
                    }

                    ((Object[]) queue.tail)[n] = event;
                    queue.count = n + 1;
                    return;
                }
                pending = true;
            }
            // Once done is set, later calls skip the locking block entirely and deliver directly.
            done = true;
        }
        test(event);
    }

    /**
     * Delivers an event to the downstream unless this subscriber is cancelled.
     *
     * @param event the event to deliver
     * @return true if the subscriber is cancelled or the event was a completion or error
     */
    @Override
    public boolean test(Object event) {
        if (subscriptionRef) {
            return true;
        }
        Object value = event;
        Downstream s = downstream;
        // Completion is recognised by identity with the shared CompleteSignal.COMPLETE instance,
        // not by equality.
        if (value == CompleteSignal.COMPLETE) {
            s.onComplete();
        } else if (value instanceof ErrorNotification) {
            s.onError(((ErrorNotification) value).error);
        } else {
            s.onNext(value);
            return false;
        }
        return true;
    }
}
