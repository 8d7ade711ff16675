package app.ui.callbacks;

import lantevik.streambox.activity.ui.MovieUiActivity;

/**
 * Finishes a section's progress bar of {@link MovieUiActivity} after its download succeeded.
 * mode picks the section: 0 series, 1 movies, 2 live TV (any other value).
 */
public final class MovieUiProgressTask extends SectionProgressTask {

    public MovieUiProgressTask(MovieUiActivity activity, int mode) {
        // Here mode 0 is series, not movies as in the other themes. 1 is movies, and every other
        // value gives live TV.
        super(activity, mode == 0 ? MovieUiActivity.SERIES : mode == 1 ? MovieUiActivity.MOVIES : MovieUiActivity.LIVE);
    }
}
