// Stand-in: RxJava's on-subscribe shape (shrunk); h is called with the emitter of each subscriber.
package zh;

public interface d_2 {
    void h(ji.h_2 emitter);
}
