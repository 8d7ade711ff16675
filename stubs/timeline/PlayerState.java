// Stand-in: the player as media3's DefaultAnalyticsCollector sees it (shrunk); hands reads on to
// media3's Player. Only dead dispatcher cases read it.
package timeline;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public final class PlayerState {
    public final Player player;

    public PlayerState(Player player) {
        this.player = player;
    }

    public Timeline currentTimeline() {
        return player.getCurrentTimeline();
    }
}
