/*
 * Delayed jobs for the series screen, chosen by type. Type 0 loads lastPosition if it differs from
 * selectedIndex. Type 1 starts a new ContentLoadTask for the current category. Type 2 loads
 * categories through CategoryLoader in mode 3 with a type-19 MultiCallback. Any other type clears
 * isLoading and calls loadMovies.
 */
package app.handlers;

import app.loader.CategoryLoader;
import app.loader.ContentLoadTask;
import app.media.MultiCallback;
import lantevik.streambox.activity.SeriesActivity;

public final class SeriesRunnable implements Runnable {

    public final int type;
    public final SeriesActivity activity;

    public SeriesRunnable(SeriesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type == 0) {
            // A job that fires after the screen has started finishing does nothing.
            if (activity.isFinishing()) return;
            int aux = activity.selectedIndex;
            if (activity.lastPosition != aux) {
                activity.pendingLoad = false;
                activity.selectCategory(activity.lastPosition);
            }
        } else if (type == 1) {
            activity.dataLoader = new ContentLoadTask(activity, activity.categoryId, activity.sortType, new SpeedTestConfig(activity, 1));
            activity.dataLoader.execute();
        } else if (type == 2){
            new CategoryLoader(activity, 3, new MultiCallback(activity, 19)).execute();
        } else {
            activity.isLoading = false;
            activity.loadMovies();
        }
    }
}
