// Stand-in: firebase-components' Lazy (shrunk), read only by component factory steps that no
// component asks for.
package u8;

public abstract class n_2 {

    public abstract Object get();
}
