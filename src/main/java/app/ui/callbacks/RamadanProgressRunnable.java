package app.ui.callbacks;

import lantevik.streambox.activity.ui.RamadanActivity;

/**
 * Finishes one section's progress bar on {@link RamadanActivity} once its list is loaded:
 * 0 movies, 1 live TV, 2 series (any other value).
 */
public final class RamadanProgressRunnable extends SectionProgressTask {

    public RamadanProgressRunnable(RamadanActivity activity, int section) {
        // Only 0 and 1 are matched, so 2 and every other value give SERIES. RamadanRequestCallback
        // passes 2 for series.
        super(activity, section == 0 ? RamadanActivity.MOVIES : section == 1 ? RamadanActivity.LIVE : RamadanActivity.SERIES);
    }
}
