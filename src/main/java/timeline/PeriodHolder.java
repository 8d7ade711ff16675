package timeline;

import androidx.media3.common.Timeline;

/** Reusable scratch period for timeline lookups. */
public final class PeriodHolder {
    public final Timeline.Period period = new Timeline.Period();
}
