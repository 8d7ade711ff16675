package app.handlers;

import app.loader.CategoryLoader;

import lantevik.streambox.activity.MovieActivity;

public final class MovieRunnable implements Runnable {

    public final int mode;
    public final MovieActivity activity;

    public MovieRunnable(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Reloads only if the chosen category differs from the loaded one, and resets
                // paging first.
                if (!activity.isFinishing() && activity.selectedPosition != activity.loadedPosition) {
                    activity.isEndReached = false;
                    activity.selectCategory(activity.selectedPosition);
                }
                break;

            case 1:
                activity.refreshData();
                break;

            case 2:
                // Loader type 5 is used for the "playlist" source, 2 otherwise.
                new CategoryLoader(activity, activity.sourceType.equals("playlist") ? 5 : 2,
                        new MovieCallback(activity, 0)).execute();
                break;

            default:
                // Cleared before loading so later loads are not treated as the first.
                activity.isFirstLoad = false;
                activity.loadItems();
                break;
        }
    }
}
