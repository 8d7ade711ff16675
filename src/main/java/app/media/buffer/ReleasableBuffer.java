package app.media.buffer;

import text.SubtitleBuffer;

/**
 * Released buffers go back through the owner rather than being freed.
 */
public final class ReleasableBuffer extends SubtitleBuffer {
    public TaskDispatcher owner;

    @Override
    public final void release() {
        // owner must be set before release is called.
        owner.recycle(this);
    }
}
