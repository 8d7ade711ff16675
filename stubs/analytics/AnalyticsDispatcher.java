// Stand-in: media3's DefaultAnalyticsCollector (shrunk), in the shape the dispatcher cases read.
// Only dead dispatcher cases read it.
package analytics;

import app.compat.PeriodQueueTracker;
import media.MediaCallbacks;
import model.PeriodId;
import timeline.PlayerState;

public final class AnalyticsDispatcher {
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public final PlayerState player;

    public AnalyticsDispatcher(PlayerState player) {
        this.player = player;
    }

    public void dispatchData(Integer windowIndex, PeriodId period, MediaCallbacks data) {
    }

    public void dispatchError(Integer windowIndex, PeriodId period, Exception error) {
    }
}
