package y;

import com.google.common.util.concurrent.AbstractFuture;

/** Completed when the future a completer feeds is cancelled, so cancellation listeners can run. */
public final class CancellationFuture extends AbstractFuture<Object> {
    public boolean set() {
        return super.set(null);
    }
}
