package playback;

import java.util.ArrayList;

/**
 * The radio stations the radio player steps through, and the one playing. Filled from the radio
 * screen's list when a station is picked.
 */
public final class PlaybackState {

    /**
     * Shared static state kept as a raw list. radioPosition is only meaningful while it indexes
     * into radioList.
     */
    public static final ArrayList radioList = new ArrayList<>();
    public static int radioPosition = 0;

    /** The player's state as a listener is told of it (TaskDispatcher kind 12). */
    public State state;

    private PlaybackState() {
    }

    /** One of Player's STATE_ numbers. */
    public static final class State {
        public int value;
    }
}
