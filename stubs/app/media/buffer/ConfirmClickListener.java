// Stand-in: media3's SimpleSubtitleDecoder side of its output buffer pool (shrunk), as the
// TaskDispatcher case fills it. Only dead dispatcher cases read it.
package app.media.buffer;

import java.util.ArrayDeque;

public final class ConfirmClickListener {
    /** Cleared buffers ready for reuse. */
    public final ArrayDeque<ReleasableBuffer> pool = new ArrayDeque<>();

    /** A pooled buffer, or null when all are in use. */
    public ReleasableBuffer obtain() {
        return pool.pollFirst();
    }
}
