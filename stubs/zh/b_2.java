// Stand-in: RxJava's completable observer shape (shrunk): a receives the subscription.
package zh;

public interface b_2 {
    void a(bi.b_2 disposable);

    void onComplete();

    void onError(Throwable e);
}
