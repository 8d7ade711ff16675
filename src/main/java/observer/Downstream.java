package observer;

/** Consumer of a stream's events: values, then either completion or an error. */
public interface Downstream {

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
