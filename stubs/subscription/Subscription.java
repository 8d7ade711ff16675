// Stand-in: RxJava's Disposable (shrunk), which is not on the class path here; only the unused
// DrainSubscriber implements it.
package subscription;

public interface Subscription {

    void cancel();
}
