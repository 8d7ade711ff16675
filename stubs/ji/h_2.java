// Stand-in: RxJava's flowable emitter (shrunk).
package ji;

public interface h_2 {
}
