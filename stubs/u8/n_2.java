// Stand-in for Firebase's Lazy (Firebase is not served here): a value made on first use by its
// provider, then kept.
package u8;

import java.util.function.Supplier;

public final class n_2 {

    private Supplier<?> provider;
    private Object value;

    public n_2(Supplier<?> provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
