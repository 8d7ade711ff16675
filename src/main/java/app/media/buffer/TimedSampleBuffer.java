/*
 * A decoder input buffer that orders samples for a queue by an added sequence number.
 */
package app.media.buffer;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedSampleBuffer extends DecoderInputBuffer implements Comparable {
    public long sequenceNumber;

    @Override
    public final int compareTo(Object obj) {
        TimedSampleBuffer timedSampleBuffer = (TimedSampleBuffer) obj;
        boolean isEndOfStream = isEndOfStream();
        if (isEndOfStream != timedSampleBuffer.isEndOfStream()) {
            return isEndOfStream() ? 1 : -1;
        }
        long difference = this.timeUs - timedSampleBuffer.timeUs;
        if (difference == 0) {
            difference = this.sequenceNumber - timedSampleBuffer.sequenceNumber;
            if (difference == 0) {
                return 0;
            }
        }
        return difference > 0 ? 1 : -1;
    }

    public TimedSampleBuffer(int i) {
        super(i);
    }
}
