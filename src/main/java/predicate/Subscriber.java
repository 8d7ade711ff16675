package predicate;

/** Takes one event; returns true when the stream is over for this subscriber. */
public interface Subscriber {

    boolean test(Object event);
}
