// Stand-in: holds media3's empty track list (Tracks.EMPTY).
package core;

import androidx.media3.common.Tracks;

public final class PlaybackParametersValue {
    public static final Tracks EMPTY = Tracks.EMPTY;

    private PlaybackParametersValue() {
    }
}
