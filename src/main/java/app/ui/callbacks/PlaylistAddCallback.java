package app.ui.callbacks;

import android.widget.ProgressBar;

import lantevik.streambox.activity.ui.ChristmasActivity;

/**
 * Load callback of the movies download of ChristmasActivity; once the list is stored the bar
 * runs on to 100 with {@link ChristmasProgressTask}.
 */
public final class PlaylistAddCallback extends SectionLoadCallback<ChristmasActivity> {

    /**
     * 5 is the ProgressAnimator type for the movies bar.
     */
    public PlaylistAddCallback(ChristmasActivity activity, int mode) {
        super(activity, mode, ChristmasActivity.MOVIES, 5);
    }

    @Override
    protected boolean closeBar(ProgressBar bar) {
        // Returning false keeps the overlays up while the posted task runs the bar on to 100. The
        // bar keeps its count rather than jumping.
        activity.handlerMovie.postDelayed(new ChristmasProgressTask(activity, 0), 10);
        return false;
    }
}
