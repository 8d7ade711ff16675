/*
 * Handles clicks on the movie screen's controls for the MovieActivity it holds, with kind choosing
 * the action: closing, reloading the current category, opening settings, a filter dialog or
 * search, or the category filter screen. Only the category filter screen is started through the
 * activity's result launcher, so its answer comes back to the activity. The other actions use
 * startActivity or act in place.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SettingActivity;

public final class MovieClickListener implements View.OnClickListener {
    public final int kind;
    public final MovieActivity activity;

    public MovieClickListener(MovieActivity movieActivity, int i) {
        this.kind = i;
        this.activity = movieActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = this.activity;
        Intent intent;
        switch (kind) {
            // Any kind other than 0 to 4 opens category filtering, with cat_type set to movie.
            default: {
                intent = new Intent(movieActivity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                movieActivity.activityLauncher.launch(intent);
                return;
            }
            case 0: {
                movieActivity.finish();
                return;
            }
            case 1:
                // Reloads the category currently shown instead of starting again from the first one.
                movieActivity.selectCategory(movieActivity.categoryIndex);
                return;
            case 2: {
                movieActivity.startActivity(new Intent(movieActivity, SettingActivity.class));
                return;
            }
            case 3: {
                // The dialog gets mode 2 and a MovieActivityCallbacks of kind 2 built on the same
                // activity.
                DialogHelper.showFilterDialog(movieActivity, 2, new MovieActivityCallbacks(movieActivity, 2));
                return;
            }
            case 4: {
                // Playlist sources search under the "MoviePlaylist" page key and all other sources
                // under "Movie"; pageType must not be null.
                if (movieActivity.pageType.equals("playlist")) {
                    intent = new Intent(movieActivity, SearchActivity.class);
                    intent.putExtra("page", "MoviePlaylist");
                    movieActivity.startActivity(intent);
                } else {
                    intent = new Intent(movieActivity, SearchActivity.class);
                    intent.putExtra("page", "Movie");
                    movieActivity.startActivity(intent);
                }
                return;
            }
        }
    }
}
