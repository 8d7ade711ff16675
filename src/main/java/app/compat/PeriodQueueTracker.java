package app.compat;

import androidx.media3.common.Timeline;

import java.util.HashMap;
import java.util.Map;

import collect.FrozenList;
import model.PeriodId;
import timeline.PeriodHolder;
import timeline.PlayerState;

/**
 * Tracks the queue of media periods the player holds, so analytics events can be matched to
 * the period they belong to.
 */
public final class PeriodQueueTracker {
    /** The queued periods, first to last, as a FrozenList. */
    public Object periodQueue = FrozenList.copyOf(java.util.Collections.emptyList());
    public Object firstPeriod;
    public Object latestPeriod;
    /** The period now playing, or null before one is known. */
    public Object currentPeriod;
    public Object period = new PeriodHolder();
    /** The timeline each queued period was last seen in. */
    public final Map<PeriodId, Timeline> timelines = new HashMap<>();

    /**
     * The queued period the player is now in: the one whose uid matches the current period of the
     * timeline, else the first queued period, else null.
     */
    public static PeriodId findCurrentPeriod(PlayerState state, FrozenList queue, PeriodId first, PeriodHolder holder) {
        Timeline timeline = state.currentTimeline();
        int index = state.player.getCurrentPeriodIndex();
        Object uid = timeline.isEmpty() || index >= timeline.getPeriodCount() ? null : timeline.getUidOfPeriod(index);
        if (uid != null) {
            for (Object item : queue) {
                PeriodId id = (PeriodId) item;
                if (uid.equals(id.periodUid)) {
                    return id;
                }
            }
        }
        return queue.isEmpty() ? first : (PeriodId) queue.get(0);
    }

    /** Records timeline for every queued period that is still part of it. */
    public void updateTimelines(Timeline timeline) {
        timelines.clear();
        for (Object item : (FrozenList) periodQueue) {
            PeriodId id = (PeriodId) item;
            if (timeline.getIndexOfPeriod(id.periodUid) != -1) {
                timelines.put(id, timeline);
            }
        }
    }
}
