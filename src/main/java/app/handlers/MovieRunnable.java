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
                // Reloads only if the chosen category differs from the loaded one, and clears the
                // loaded flag first.
                if (!activity.isFinishing() && activity.pendingIndex != activity.categoryIndex) {
                    activity.isLoaded = false;
                    activity.selectCategory(activity.pendingIndex);
                }
                break;

            case 1:
                activity.selectCategory(activity.categoryIndex);
                break;

            case 2:
                // Loader type 5 is used for the "playlist" source, 2 otherwise.
                new CategoryLoader(activity, activity.pageType.equals("playlist") ? 5 : 2,
                        new MovieCallback(activity, 0)).execute();
                break;

            default:
                // Cleared before loading so the result of this load is taken.
                activity.isLoaded = false;
                activity.loadData();
                break;
        }
    }
}
