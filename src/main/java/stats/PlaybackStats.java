package stats;

import player.PlaybackSettings;

/** Figures collected about one playback session. */
public final class PlaybackStats {
    public PlaybackSettings playbackSettings;
    public int skippedFrames;
    public int droppedFrames;
    /** Data of the last finished load. */
    public Object loadData;
}
