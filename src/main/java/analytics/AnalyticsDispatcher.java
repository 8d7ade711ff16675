package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.compat.PeriodQueueTracker;
import media.MediaCallbacks;
import model.PeriodId;
import timeline.PlayerState;

/** Sends playback analytics events, tagged with the period they belong to, to its listeners. */
public final class AnalyticsDispatcher {

    /** Receives analytics events. */
    public interface Listener {
        void onData(int windowIndex, PeriodId period, MediaCallbacks data);

        void onError(int windowIndex, PeriodId period, Exception error);
    }

    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public final PlayerState player;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public AnalyticsDispatcher(PlayerState player) {
        this.player = player;
    }

    public void dispatchData(Integer windowIndex, PeriodId period, MediaCallbacks data) {
        for (Listener listener : listeners) {
            listener.onData(windowIndex, period, data);
        }
    }

    public void dispatchError(Integer windowIndex, PeriodId period, Exception error) {
        for (Listener listener : listeners) {
            listener.onError(windowIndex, period, error);
        }
    }
}
