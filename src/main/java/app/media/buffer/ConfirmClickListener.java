package app.media.buffer;

import java.util.ArrayDeque;

/** Subtitle decoder side that hands out output buffers and takes them back into its pool. */
public final class ConfirmClickListener {
    /** Cleared buffers ready for reuse. */
    public final ArrayDeque<ReleasableBuffer> pool = new ArrayDeque<>();

    /** A pooled buffer, or null when all are in use. */
    public ReleasableBuffer obtain() {
        return pool.pollFirst();
    }
}
