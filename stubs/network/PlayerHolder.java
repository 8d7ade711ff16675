// Stand-in: the listener media3's DefaultBandwidthMeter registers for network type changes, by
// the bandwidth state it resets.
package network;

public final class PlayerHolder {

    public final BandwidthTracker tracker;

    public PlayerHolder(BandwidthTracker tracker) {
        this.tracker = tracker;
    }
}
