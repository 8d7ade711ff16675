// Stand-in: firebase-components' Provider (shrunk): hands out a component.
package u9;

public interface b_2 {
    Object get();
}
