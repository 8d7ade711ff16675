// Stand-in: the in-app messaging analytics connector (shrunk): a registers listeners and c keeps
// the handle of the registered one.
package p9;

public class b_2 {
    public Analytics a;
    public Object c;

    /** Registers listener and returns the handle that unregisters it. */
    public interface Analytics {
        Object b(Object listener);
    }
}
