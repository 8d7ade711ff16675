// Stand-in: Guava's LongAddable counter (shrunk; package-private in the served Guava).
package t6;

public interface a_2 {
    /** Adds one to the count. */
    void a();
}
