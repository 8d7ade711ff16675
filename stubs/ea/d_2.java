// Stand-in: the in-app message display timer (shrunk); c cancels it.
package ea;

public interface d_2 {
    void c();
}
