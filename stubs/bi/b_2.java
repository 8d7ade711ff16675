// Stand-in: RxJava's disposable handle (shrunk).
package bi;

public interface b_2 {
}
