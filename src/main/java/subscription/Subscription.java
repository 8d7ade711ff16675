package subscription;

/** A live subscription that can be cancelled; no events arrive after cancel. */
public interface Subscription {

    void cancel();
}
