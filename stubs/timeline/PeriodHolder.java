// Stand-in: media3 analytics' scratch Timeline.Period holder (shrunk). Only dead dispatcher cases
// read it.
package timeline;

import androidx.media3.common.Timeline;

public final class PeriodHolder {
    public final Timeline.Period period = new Timeline.Period();
}
