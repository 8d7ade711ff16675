package cue;

import androidx.media3.common.text.CueGroup;

/** Subtitle cues that are now on screen. */
public final class CueBatch {
    public final CueGroup cues;

    public CueBatch(CueGroup cues) {
        this.cues = cues;
    }
}
