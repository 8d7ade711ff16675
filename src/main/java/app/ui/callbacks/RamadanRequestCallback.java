package app.ui.callbacks;

import android.widget.ProgressBar;

import lantevik.streambox.activity.ui.RamadanActivity;

/**
 * Load callback of RamadanActivity; mode 0 is the movies download, any other mode the series
 * download. Once the list is stored the bar runs on to 100 with {@link RamadanProgressRunnable}.
 */
public final class RamadanRequestCallback extends SectionLoadCallback<RamadanActivity> {

    public RamadanRequestCallback(RamadanActivity activity, int mode) {
        // Any mode other than 0 is series. 21 and 23 are the ProgressAnimator types.
        super(activity, mode, mode == 0 ? RamadanActivity.MOVIES : RamadanActivity.SERIES, mode == 0 ? 21 : 23);
    }

    @Override
    protected boolean closeBar(ProgressBar bar) {
        // The runnable's indexes are 0 for movies and 2 for series, not this callback's modes 0
        // and 1.
        if (mode == 0) {
            activity.handlerMovie.postDelayed(new RamadanProgressRunnable(activity, 0), 10);
        } else {
            activity.handlerSeries.postDelayed(new RamadanProgressRunnable(activity, 2), 10);
        }
        return false;
    }
}
