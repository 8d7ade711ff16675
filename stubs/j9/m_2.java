// Stand-in: in-app message impression timer listener (shrunk library piece); g is its finish call.
package j9;

public interface m_2 {
    void g();
}
