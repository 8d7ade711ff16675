// Stand-in: media3's Util (shrunk); hands the work on to androidx.media3.common.util.Util.
package y1;

import androidx.media3.common.util.Util;

public final class g0_2 {
    private g0_2() {
    }

    /** The name of a C.TRACK_TYPE_* value. */
    public static String H(int trackType) {
        return Util.getTrackTypeString(trackType);
    }
}
