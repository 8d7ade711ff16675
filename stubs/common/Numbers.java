// Stand-in: numeric clamping; hands it on to media3's Util.constrainValue.
package common;

import androidx.media3.common.util.Util;

public final class Numbers {
    private Numbers() {
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
