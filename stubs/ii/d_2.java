// Stand-in: RxJava's parent source of an observer (shrunk).
package ii;

public interface d_2 {
}
