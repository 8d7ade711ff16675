/*
 * Turns a long press on a VUIActivity section into a reload dialog when that section's date
 * preference is non-empty, returning true to consume the press. Otherwise it returns false,
 * leaving the press unhandled.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;
import lantevik.streambox.activity.ui.VUIActivity;

/**
 * Long-click listener that offers reloading the TV, movie or series data of
 * {@link VUIActivity} once that data has been saved.
 */
public final class VUILongClickListener implements View.OnLongClickListener {

    private static final int TV     = 0;
    private static final int MOVIES = 1;

    public final VUIActivity activity;
    /**
     * Type code: 0 is TV, 1 is movies and any other value is series.
     */
    public final int type;

    public VUILongClickListener(VUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        VUIActivity activity = this.activity;
        switch (type) {
            case TV:
                if (!activity.settings.getPref("date_tv").isEmpty()) {
                    // Types 7, 4 and 2 map to loadLiveTv, loadMovies and loadSeries in
                    // VUIActionCallbacks.run, so a confirmed dialog reloads the same section it
                    // names.
                    DialogHelper.showReloadDialog(activity, "date_tv", new VUIActionCallbacks(activity, 7));
                    return true;
                }
                break;
            case MOVIES:
                if (!activity.settings.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new VUIActionCallbacks(activity, 4));
                    return true;
                }
                break;
            default:
                if (!activity.settings.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new VUIActionCallbacks(activity, 2));
                    return true;
                }
                break;
        }
        return false;
    }
}
