/*
 * Wraps every extractor of the default factory from PlayerUtils so that a stream's missing
 * duration is filled in from the catch-up entry. createExtractors puts a DurationExtractor in each
 * slot. Each wrapper passes sniff, read, seek and release straight on, and changes only the output
 * handed over in init. When the wrapped extractor later publishes its seek map through that
 * output, an unset duration is swapped for the stored one.
 */
package controls;

import androidx.media3.common.C;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ForwardingExtractorOutput;
import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;

import java.io.IOException;

import a.PlayerUtils;

/**
 * Extractors for a catch-up (archived live) recording. Such a stream carries no duration of its
 * own, so the duration the catch-up entry gives is reported wherever the extractor finds none,
 * which lets the time bar show the programme's length.
 */
public final class CatchupExtractors implements ExtractorsFactory {

    private final long durationUs;

    public CatchupExtractors(long durationMs) {
        // SeekMap durations are in microseconds, so the entry's milliseconds are scaled by 1000;
        // for example, a one-hour programme of 3,600,000 ms becomes 3,600,000,000 µs.
        this.durationUs = durationMs * 1000L;
    }

    @Override
    public Extractor[] createExtractors() {
        Extractor[] extractors = PlayerUtils.getExtractorsFactory().createExtractors();
        // Each slot is replaced in place, so the default factory's extractors keep their count and
        // their sniffing order.
        for (int i = 0; i < extractors.length; i++) {
            extractors[i] = new DurationExtractor(extractors[i], durationUs);
        }
        return extractors;
    }

    /** Passes everything on to the wrapped extractor and fills in an unknown duration. */
    private static final class DurationExtractor implements Extractor {

        private final Extractor extractor;
        private final long durationUs;

        DurationExtractor(Extractor extractor, long durationUs) {
            this.extractor = extractor;
            this.durationUs = durationUs;
        }

        @Override
        public boolean sniff(ExtractorInput input) throws IOException {
            return extractor.sniff(input);
        }

        @Override
        public void init(ExtractorOutput output) {
            // The output is wrapped before the inner extractor sees it, so every seek map it
            // publishes from then on passes through this override.
            extractor.init(new ForwardingExtractorOutput(output) {
                @Override
                public void seekMap(SeekMap seekMap) {
                    // A duration the stream reports itself is kept; only C.TIME_UNSET is replaced.
                    if (seekMap.getDurationUs() != C.TIME_UNSET) {
                        super.seekMap(seekMap);
                        return;
                    }
                    // ForwardingSeekMap keeps the original seekability and seek points, so only
                    // the reported length changes.
                    super.seekMap(new ForwardingSeekMap(seekMap) {
                        @Override
                        public long getDurationUs() {
                            return durationUs;
                        }
                    });
                }
            });
        }

        @Override
        public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
            return extractor.read(input, seekPosition);
        }

        @Override
        public void seek(long position, long timeUs) {
            extractor.seek(position, timeUs);
        }

        @Override
        public void release() {
            extractor.release();
        }

        @Override
        public Extractor getUnderlyingImplementation() {
            // Hands back the inner extractor's own implementation, so code that checks which
            // format extractor was chosen sees the real one and not this wrapper.
            return extractor.getUnderlyingImplementation();
        }
    }
}
