/*
 * Routes MovieActivity events by the mode given at construction. Category moves are debounced:
 * select posts the activity's movieRunnable after 250 ms, and each new select or category click
 * first cancels the pending one, so only the category the user rests on loads. Refreshes, PIN
 * unlocks and reloads go through selectCategory, and item clicks start a new screen. Mode 3 sends
 * item selections to an interstitial ad instead.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.ItemClickListener;
import app.adapter.ItemSelectListener;
import app.adapter.ResultCallback;
import app.callbacks.PinCallback;
import app.callbacks.RefreshListener;
import app.callbacks.Reloadable;
import app.callbacks.VoidCallback;
import listeners.ActionListener;
import model.BannerItem;
import model.CategoryItem;
import app.ui.AppUtils;

import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.MovieActivity;

/**
 * Callback handler for MovieActivity
 */
public final class MovieActivityCallbacks implements
        ActionListener, Reloadable, RefreshListener,
        ItemClickListener, ResultCallback, ItemSelectListener,
        ActivityResultCallback, VoidCallback, PinCallback {

    public final MovieActivity activity;
    public final int mode;

    public MovieActivityCallbacks(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        switch (mode) {
            case 3:
                activity.mainHelper.showInterstitialAd(index);
                break;
            default:
                // Cancels any debounced load so a delayed runnable cannot override this explicit
                // choice. A different category is selected with focusOnLoad set; picking the
                // current one on a TV box only moves focus into a non-empty movie list.
                activity.mainHandler.removeCallbacks(activity.movieRunnable);
                if (activity.categoryIndex != index) {
                    activity.focusOnLoad = true;
                    activity.selectCategory(index);
                } else if (activity.isTvBox && !activity.movies.isEmpty()) {
                    activity.movieRecycler.requestFocus();
                }
                break;
        }
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.categoryIndex);
    }

    @Override
    public void select(int index) {
        activity.mainHandler.removeCallbacks(activity.movieRunnable);
        // Out-of-range indexes and the current category are ignored; the pending load was already
        // cancelled above.
        if (index < 0 || index >= activity.categoryItems.size() || index == activity.categoryIndex) {
            return;
        }
        CategoryItem category = activity.categoryItems.get(index);
        // Moving over a locked or adult-flagged category does not load it, and no load is left
        // pending after the call.
        if (!category.locked && !AppUtils.isAdultContent(category.id)) {
            activity.pendingIndex = index;
            // pendingIndex is what the runnable will load. For example, moving over indexes 2, 3
            // and 4 within 250 ms of each other leaves only index 4 to load.
            activity.mainHandler.postDelayed(activity.movieRunnable, 250L);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Recreates the whole activity only when the launched screen returns RESULT_OK with an
        // Intent; any other result changes nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            if (activityResult.getData() != null) {
                activity.recreate();
            }
        }
    }

    @Override
    public void onAction() {
        // Matches categoryId to a list index. A match only records the index without loading. With
        // no match it loads index 4 when there are more than 4 categories, else index 0; for
        // example, 6 categories give 4 and 3 give 0.
        int matchIndex = activity.findCategoryIndex(activity.categoryId);
        if (matchIndex >= 0) {
            activity.categoryIndex = matchIndex;
        } else {
            int fallback = (activity.categoryItems.size() > 4) ? 4 : 0;
            activity.selectCategory(fallback);
        }
    }

    @Override
    public void onAction(int pos) {
        Intent intent;
        // A "playlist" page plays the item directly, using its id as the video URL; other page
        // types open the details screen with id, name, icon and rating. Entries in movies must be
        // BannerItem.
        if (activity.pageType.equals("playlist")) {
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((BannerItem) activity.movies.get(pos)).name);
            intent.putExtra("video_url", ((BannerItem) activity.movies.get(pos)).id);
        } else{
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((BannerItem) activity.movies.get(pos)).id);
            intent.putExtra("stream_name", ((BannerItem) activity.movies.get(pos)).name);
            intent.putExtra("stream_icon", ((BannerItem) activity.movies.get(pos)).icon);
            intent.putExtra("stream_rating", ((BannerItem) activity.movies.get(pos)).rating);
        }
        activity.startActivity(intent);
    }

    /** The PIN dialog's go-ahead for a locked category loads it, as {@link #reload()} does. */
    @Override
    public void onUnlocked() {
        reload();
    }

    @Override
    public void reload() {
        activity.selectCategory(activity.categoryIndex);
    }

    /** A category click from the category list takes the same path as {@link #onItemSelected(int)}. */
    @Override
    public void onCategorySelected(int position) {
        onItemSelected(position);
    }
}
