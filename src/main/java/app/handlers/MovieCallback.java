/*
 * Receives load results for the movie screen: type 0 handles the category list, and any other type
 * handles a page of movies. For categories, onStart shows the progress dialog; for movies, it
 * shows the loading view only while no movies are shown yet. onResult treats str "1" as success
 * and returns early if the activity is finishing.
 */
package app.handlers;

import android.view.View;

import java.util.ArrayList;

import callback.CategoryCallback;
import lantevik.streambox.activity.MovieActivity;

public final class MovieCallback implements CategoryCallback {

    public final int type;
    public final MovieActivity activity;

    public MovieCallback(MovieActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (type == 0) {
            activity.progressDialog.show();
        } else if (activity.movies.isEmpty()) {
            activity.showLoading();
        }
    }

    @Override
    public void onResult(ArrayList arrayList, String str) {
        if (type == 0) {
            if (activity.isFinishing()) return;

            // On a TV box, with a non-"playlist" source and a successful non-empty result, the
            // list goes to BackgroundTask (mode 3). The dialog is not dismissed here.
            if (activity.isTvBox && !activity.pageType.equals("playlist") && str.equals("1") && !arrayList.isEmpty()) {
                new BackgroundTask(activity, arrayList, 3).execute();
            } else {
                activity.progressDialog.dismiss();
                // Success with an empty list is treated like a failure: the category spinner is
                // hidden and updateEmptyState runs.
                if (str.equals("1") && !arrayList.isEmpty()) {
                    MovieActivity.populateCategories(activity, arrayList);
                } else {
                    activity.categoryProgressBar.setVisibility(View.GONE);
                    activity.updateEmptyState();
                }
            }
        } else {
            if (activity.isFinishing()) return;
            activity.progressBar.setVisibility(View.GONE);
            MovieActivity.populateMovies(activity, str, arrayList);
        }
    }
}
