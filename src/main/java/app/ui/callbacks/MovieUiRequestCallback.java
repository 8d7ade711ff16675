package app.ui.callbacks;

import android.widget.ProgressBar;

import lantevik.streambox.activity.ui.MovieUiActivity;

/**
 * Load callback of the movies download of MovieUiActivity; once the list is stored the bar runs
 * on to 100 with {@link MovieUiProgressTask}.
 */
public final class MovieUiRequestCallback extends SectionLoadCallback<MovieUiActivity> {

    public MovieUiRequestCallback(MovieUiActivity activity, int mode) {
        // 12 is the ProgressAnimator type for this bar.
        super(activity, mode, MovieUiActivity.MOVIES, 12);
    }

    @Override
    protected boolean closeBar(ProgressBar bar) {
        // Mode 1 selects MOVIES in MovieUiProgressTask, matching this callback's section.
        // Returning false leaves the overlays to that task, which hides them at 99.
        activity.handlerMovie.postDelayed(new MovieUiProgressTask(activity, 1), 10);
        return false;
    }
}
