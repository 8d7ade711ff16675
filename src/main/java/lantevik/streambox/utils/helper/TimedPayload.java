/*
 * Immutable holder that pairs a LiveItem with a long timestamp. It does not override equals, so
 * instances compare by identity.
 */
package lantevik.streambox.utils.helper;

import model.LiveItem;

public final class TimedPayload {

    public final LiveItem payload;
    public final long timestamp;

    public TimedPayload(long timestamp, LiveItem payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
