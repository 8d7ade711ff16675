// Stand-in: dagger's DoubleCheck (shrunk): wraps a provider once so its value is made only once.
package i9;

public final class a_2 implements b_2 {
    public final b_2 delegate;

    private a_2(b_2 delegate) {
        this.delegate = delegate;
    }

    /** delegate itself when it is already wrapped. */
    public static b_2 a(b_2 delegate) {
        return delegate instanceof a_2 ? delegate : new a_2(delegate);
    }
}
