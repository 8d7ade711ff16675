// Stand-in: the state of media3's DefaultBandwidthMeter that a network type change resets;
// bandwidth samples are handed on to media3's BandwidthMeter.EventListener.EventDispatcher.
package network;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Map;

public final class BandwidthTracker {

    public final Context context;
    public final boolean resetOnChange;
    private final Map<Integer, Long> initialEstimates;
    public final BandwidthMeter.EventListener.EventDispatcher eventDispatcher =
            new BandwidthMeter.EventListener.EventDispatcher();
    public final SampleWindow samples = new SampleWindow();

    public int networkType;
    public String countryCode;
    public long estimate;
    public int transferCount;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsed;

    /** initialEstimates: bits per second by network type (C.NETWORK_TYPE_*). */
    public BandwidthTracker(Context context, Map<Integer, Long> initialEstimates, boolean resetOnChange) {
        this.context = context;
        this.initialEstimates = initialEstimates;
        this.resetOnChange = resetOnChange;
    }

    /**
     * The starting estimate for a network type: the one given for it, else the one given for
     * C.NETWORK_TYPE_UNKNOWN, else media3's default.
     */
    public long estimateFor(int networkType) {
        Long value = initialEstimates.get(networkType);
        if (value == null) {
            value = initialEstimates.get(C.NETWORK_TYPE_UNKNOWN);
        }
        return value != null ? value : DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    public void notifySample(int elapsedMs, long bytes, long bitrateEstimate) {
        eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrateEstimate);
    }
}
