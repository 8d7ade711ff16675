package timeline;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

/** The player as analytics sees it. */
public final class PlayerState {
    public final Player player;

    public PlayerState(Player player) {
        this.player = player;
    }

    public Timeline currentTimeline() {
        return player.getCurrentTimeline();
    }
}
