// Stand-in: media3's ReorderingBufferQueue.OutputConsumer under the name the code implements; the
// queue's consume calls are handed on to applyTrack.
package bytes;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;

public interface TimedBufferConsumer extends ReorderingBufferQueue.OutputConsumer {

    /** Receives one buffer released by the queue in presentation order. */
    void applyTrack(long presentationTimeUs, ParsableByteArray buffer);

    @Override
    default void consume(long presentationTimeUs, ParsableByteArray buffer) {
        applyTrack(presentationTimeUs, buffer);
    }
}
