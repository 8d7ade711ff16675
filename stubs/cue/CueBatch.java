// Stand-in: media3's CueGroup as a player listener is told it (shrunk). Only dead dispatcher cases
// read it.
package cue;

import androidx.media3.common.text.CueGroup;

public final class CueBatch {
    public final CueGroup cues;

    public CueBatch(CueGroup cues) {
        this.cues = cues;
    }
}
