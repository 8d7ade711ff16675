/*
 * Turns a long press on a OneUIActivity section into a reload dialog when that section has a saved
 * date preference, and returns true to consume the press. Otherwise it returns false and leaves
 * the press unconsumed.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;
import lantevik.streambox.activity.ui.OneUIActivity;

/**
 * Long-click listener that offers reloading the TV, movie or series data of
 * {@link OneUIActivity} once that data has been saved.
 */
public final class OneUILongClickListener implements View.OnLongClickListener {

    private static final int TV     = 0;
    private static final int MOVIES = 1;

    public final OneUIActivity activity;
    /**
     * Type code: 0 is TV, 1 is movies and any other value is series; the callbacks types 7, 6 and
     * 4 map to loadLiveTv, loadMovies and loadSeries in OneUIActionCallbacks.run.
     */
    public final int type;

    public OneUILongClickListener(OneUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        OneUIActivity activity = this.activity;
        switch (type) {
            case TV:
                if (!activity.settings.getPref("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUIActionCallbacks(activity, 7));
                    return true;
                }
                break;
            case MOVIES:
                if (!activity.settings.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUIActionCallbacks(activity, 6));
                    return true;
                }
                break;
            default:
                if (!activity.settings.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUIActionCallbacks(activity, 4));
                    return true;
                }
                break;
        }
        // False is returned when the chosen section has an empty date preference, so no dialog is
        // shown.
        return false;
    }
}
