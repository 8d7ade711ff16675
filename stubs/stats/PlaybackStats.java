// Stand-in: media3's PlaybackStats (shrunk): the figures the TaskDispatcher cases write. Only dead
// dispatcher cases read it.
package stats;

import player.PlaybackSettings;

public final class PlaybackStats {
    public PlaybackSettings playbackSettings;
    public int skippedFrames;
    public int droppedFrames;
    /** Data of the last finished load. */
    public Object loadData;
}
