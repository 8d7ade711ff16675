// Stand-in: media3-session's PlayerWrapper (shrunk): the session's player, a ForwardingPlayer;
// the position snapshots are the player's own.
package app.settings;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

public final class MediaControllerCompat extends ForwardingPlayer {

    public MediaControllerCompat(Player player) {
        super(player);
    }

    public Player.PositionInfo createSessionPositionInfo() {
        return createPositionInfo();
    }

    public Player.PositionInfo createPositionInfo() {
        return new Player.PositionInfo(null, getCurrentMediaItemIndex(), getCurrentMediaItem(), null,
                getCurrentPeriodIndex(), getCurrentPosition(), getContentPosition(),
                getCurrentAdGroupIndex(), getCurrentAdIndexInAdGroup());
    }
}
