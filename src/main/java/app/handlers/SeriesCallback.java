/*
 * Handles most events of the series screen. reload, like a PIN unlock, starts a new
 * ContentLoadTask for the current category id and sort type. refresh reselects the current index.
 * select(position) delays a category load by posting loadingTimeout 250 ms later. Type-2 category
 * clicks select at once, and other types show an interstitial ad first. onAction() syncs
 * selectedIndex to categoryId, and onAction(position) opens that series' details.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.SeriesActivity;
import app.adapter.ItemSelectListener;
import app.adapter.ItemSelectListener2;
import app.adapter.ResultCallback;
import app.callbacks.PinCallback;
import app.callbacks.RefreshListener;
import app.callbacks.Reloadable;
import app.callbacks.VoidCallback;
import app.interfaces.ActionListener;
import app.loader.ContentLoadTask;
import model.CategoryItem;
import model.MovieBannerItem;
import app.ui.AppUtils;

public final class SeriesCallback implements Reloadable, RefreshListener, ResultCallback, ItemSelectListener, VoidCallback, ActivityResultCallback, ItemSelectListener2, ActionListener,
        listeners.ActionListener, PinCallback {

    public final int type;
    public final SeriesActivity activity;

    public SeriesCallback(SeriesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void reload() {
        // The new task replaces the activity's dataLoader, and its results go to a type-1
        // SpeedTestConfig.
        activity.dataLoader = new ContentLoadTask(activity, activity.categoryId, activity.sortType, new SpeedTestConfig(activity, 1));
        activity.dataLoader.execute();
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onItemClick(int position) {
        if (type == 2) {
            // Removing the pending loadingTimeout stops a category scheduled by select from
            // loading after this click.
            activity.handler.removeCallbacks(activity.loadingTimeout);
            // Clicking the category that is already selected loads nothing. On a TV box with
            // series shown, focus moves to the series grid instead.
            if (activity.selectedIndex == position) {
                if (activity.isTvBox && !activity.seriesList.isEmpty()) activity.seriesRecycler.requestFocus();
            } else {
                activity.pendingLoad = true;
                activity.selectCategory(position);
            }
        } else {
            activity.categoryFilter.showInterstitialAd(position);
        }
    }

    /** A tap in the series grid takes the same path as {@link #onItemClick(int)}. */
    @Override
    public void onItemSelected(int position) {
        onItemClick(position);
    }

    /** The PIN dialog's go-ahead for a locked category loads it, as {@link #reload()} does. */
    @Override
    public void onUnlocked() {
        reload();
    }

    @Override
    public void select(int position) {
        activity.handler.removeCallbacks(activity.loadingTimeout);

        if (position < 0 || position >= activity.categories.size()) return;
        if (position == activity.selectedIndex) return; // Evita recarga si ya es la misma

        CategoryItem category = activity.categories.get(position);
        if (category.locked || AppUtils.isAdultContent(category.name)) return; // Categoría bloqueada

        // Only the latest position is kept. Repeated calls within 250 ms cancel and repost the
        // timeout, so lastPosition holds the last one when it fires.
        activity.lastPosition = position;
        activity.handler.postDelayed(activity.loadingTimeout, 250);
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;

        // Any OK result that carries data recreates the activity; other results change nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;

            activity.recreate();
        }
    }

    @Override
    public void onAction() {
        for (int i = 0; i < activity.categories.size(); i++) {
            if (activity.categories.get(i).id.equals(activity.categoryId)) {
                activity.selectedIndex = i;
                return;
            }
        }
        // When categoryId matches no category, index 4 is selected if there are more than four
        // categories, otherwise index 0. Example: 7 categories give 4 and 3 give 0; an empty list
        // still calls selectCategory(0).
        activity.selectCategory((activity.categories.size() > 4) ? 4 : 0);
    }

    @Override
    public void onAction(int position) {
        // The position must index seriesList. Id, name, rating and cover are passed as extras.
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        intent.putExtra("series_id", ((MovieBannerItem) activity.seriesList.get(position)).seriesId);
        intent.putExtra("series_name", ((MovieBannerItem) activity.seriesList.get(position)).name);
        intent.putExtra("series_rating", ((MovieBannerItem) activity.seriesList.get(position)).rating);
        intent.putExtra("series_cover", ((MovieBannerItem) activity.seriesList.get(position)).cover);
        activity.startActivity(intent);
    }
}
