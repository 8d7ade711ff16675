// Stand-in: holds media3's empty cue group (CueGroup.EMPTY_TIME_ZERO).
package video;

import androidx.media3.common.text.CueGroup;

public final class ColorInfoValue {
    public static final CueGroup EMPTY = CueGroup.EMPTY_TIME_ZERO;

    private ColorInfoValue() {
    }
}
