// Stand-in: a dependency provider (shrunk javax.inject.Provider shape of a generated component).
package ze;

public interface n1_2 {
    /** Supplies the provided instance. */
    Object c();
}
