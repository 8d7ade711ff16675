// Stand-in: Kotlin's suspend lambda base (shrunk).
package rj;

public interface h_2 {
}
