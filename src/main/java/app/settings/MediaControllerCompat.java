package app.settings;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/** The session's view of its player; adds the position snapshots the session reports. */
public final class MediaControllerCompat extends ForwardingPlayer {

    public MediaControllerCompat(Player player) {
        super(player);
    }

    /** Position of the current item as the session reports it to controllers. */
    public Player.PositionInfo createSessionPositionInfo() {
        return createPositionInfo();
    }

    /** Snapshot of the current item, period and positions. */
    public Player.PositionInfo createPositionInfo() {
        boolean hasItem = isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM);
        boolean hasTimeline = isCommandAvailable(Player.COMMAND_GET_TIMELINE);
        return new Player.PositionInfo(
                null,
                hasTimeline ? getCurrentMediaItemIndex() : 0,
                hasItem ? getCurrentMediaItem() : null,
                null,
                hasTimeline ? getCurrentPeriodIndex() : 0,
                hasItem ? getCurrentPosition() : 0,
                hasItem ? getContentPosition() : 0,
                hasItem ? getCurrentAdGroupIndex() : -1,
                hasItem ? getCurrentAdIndexInAdGroup() : -1);
    }
}
