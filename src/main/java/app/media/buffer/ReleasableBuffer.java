/*
 * A subtitle output buffer whose release hands it to its owner to be recycled.
 */
package app.media.buffer;

import androidx.media3.extractor.text.SubtitleOutputBuffer;

public final class ReleasableBuffer extends SubtitleOutputBuffer {
    public TaskDispatcher owner;

    @Override
    public final void release() {
        owner.recycle(this);
    }
}
