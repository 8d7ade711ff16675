// Stand-in: the sliding window of bandwidth samples of media3's DefaultBandwidthMeter (its
// SlidingPercentile), by the fields that a network type change empties.
package network;

import java.util.ArrayList;

public final class SampleWindow {

    public final ArrayList<Object> entries = new ArrayList<>();
    /** -1 while the entries are in no known order. */
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
