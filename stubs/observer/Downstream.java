// Stand-in: RxJava's Observer (shrunk), which is not on the class path here; only the unused
// DrainSubscriber calls it.
package observer;

public interface Downstream {

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
