package app.loader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ui.BackgroundTask;

import callback.CategoryCallback;

import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import model.BannerItem;
import model.MovieBannerItem;

/**
 * Loads the movies (or, for the series screen, the series) of one row of the category list:
 * filterType 0 the category categoryId ("0" all), 1 the favourites, 2 the recently watched,
 * 3 the most recently added and 4 the best rated titles. The result goes to the listener with
 * status "1", or "0" when the stored list could not be read.
 */
public final class ContentLoadTask extends BackgroundTask {

    /** Titles listed in the "recently added" and "recommended" rows. */
    public static final int SHORT_LIST_SIZE = 50;

    public final Activity activity;
    public final String categoryId;
    public final int filterType;
    public final CategoryCallback listener;
    public final boolean series;
    public final ArrayList items = new ArrayList<>();
    /**
     * Set by cancel() and read only in onPostExecute. The background work still runs to its end;
     * only the delivery to the listener is skipped.
     */
    private volatile boolean cancelled = false;

    public ContentLoadTask(Activity activity, String categoryId, int filterType, CategoryCallback listener) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.filterType = filterType;
        this.listener = listener;
        // The screen's type alone picks series tables and MovieBannerItem rows over movies and
        // BannerItem rows.
        this.series = activity instanceof SeriesActivity;
    }

    /** The result of a cancelled task is dropped. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            if (filterType == 1 || filterType == 2) {
                DatabaseHelper db = new DatabaseHelper(activity);
                // For example, filterType 2 on the series screen reads "recent_series". categoryId
                // is ignored for favourites and recent.
                String table = (filterType == 1 ? "fav_" : "recent_") + (series ? "series" : "movie");
                items.addAll(series ? db.getSeriesData(table, false) : db.getMovieData(table, false));
                return "1";
            }
            PreferenceHelper helper = new PreferenceHelper(activity);
            ArrayList all = new ArrayList<>();
            if (series) {
                helper.readSeries(row -> all.add(new MovieBannerItem(row.group, row.name, row.url, row.logo, row.type)));
            } else {
                helper.readMovies(row -> all.add(new BannerItem(row.group, row.name, row.url, row.logo, "", row.type)));
            }
            switch (filterType) {
                case 3 -> {
                    // The panel lists titles in the order they were added, so the newest are last.
                    Collections.reverse(all);
                    // subList is a view, copied here by addAll. With 120 stored titles the last 50
                    // are listed, newest first; with 30, all of them.
                    items.addAll(all.subList(0, Math.min(SHORT_LIST_SIZE, all.size())));
                }
                case 4 -> {
                    // Highest rating first. Ratings that don't parse count as 0, and List.sort is
                    // stable, so equal ratings keep their stored order.
                    all.sort(Comparator.comparingDouble(ContentLoadTask::ratingOf).reversed());
                    items.addAll(all.subList(0, Math.min(SHORT_LIST_SIZE, all.size())));
                }
                default -> {
                    for (Object item : all) {
                        // The default branch also serves filterType 0 and any unknown value; "0"
                        // lists every title.
                        if ("0".equals(categoryId) || categoryId.equals(categoryOf(item))) {
                            items.add(item);
                        }
                    }
                }
            }
            return "1";
        } catch (Exception e) {
            // Any exception gives "0", but items keeps the rows added before it, and the listener
            // receives them.
            return "0";
        }
    }

    private static String categoryOf(Object item) {
        // Each row must be a BannerItem or a MovieBannerItem; any other type throws
        // ClassCastException, which doInBackground turns into "0".
        return item instanceof BannerItem ? ((BannerItem) item).catId : ((MovieBannerItem) item).categoryId;
    }

    private static double ratingOf(Object item) {
        String rating = item instanceof BannerItem ? ((BannerItem) item).rating : ((MovieBannerItem) item).rating;
        try {
            // A missing, empty or non-numeric rating throws here and counts as 0.
            return Double.parseDouble(rating);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (!cancelled) {
            listener.onResult(items, (String) result);
        }
    }
}
