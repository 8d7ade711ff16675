// Stand-in: media3's codec thread supplier (shrunk): kind 0 makes the callback thread, 1 the
// queueing thread of a track type, named as media3 names them.
package n2;

import android.os.HandlerThread;

import androidx.media3.common.util.Util;

import com.google.common.base.Supplier;

public final class b_2 implements Supplier<HandlerThread> {
    public final int trackType;
    public final int kind;

    public b_2(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    @Override
    public HandlerThread get() {
        String prefix = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(prefix + Util.getTrackTypeString(trackType));
    }
}
