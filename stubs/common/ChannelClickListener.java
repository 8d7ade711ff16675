// Stand-in: a sample's bytes with a read position; media3's ParsableByteArray underneath.
package common;

import androidx.media3.common.util.ParsableByteArray;

public final class ChannelClickListener {
    public final ParsableByteArray bytes;

    public ChannelClickListener(ParsableByteArray bytes) {
        this.bytes = bytes;
    }
}
