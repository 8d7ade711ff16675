// Stand-in: media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker (shrunk), in the shape the
// dispatcher case reads. Only dead dispatcher cases read it.
package app.compat;

import androidx.media3.common.Timeline;

import com.google.common.collect.ImmutableList;

import model.PeriodId;
import timeline.PeriodHolder;
import timeline.PlayerState;

public final class PeriodQueueTracker {
    public Object periodQueue;
    public Object firstPeriod;
    public Object latestPeriod;
    public Object currentPeriod;
    public Object period;

    /**
     * Returns first; media3 searches the queue instead.
     */
    public static PeriodId findCurrentPeriod(PlayerState state, ImmutableList<?> queue, PeriodId first, PeriodHolder holder) {
        return first;
    }

    public void updateTimelines(Timeline timeline) {
    }
}
