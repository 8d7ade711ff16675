package app.handlers;

import android.view.View;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.ItemSelectListener2;
import app.adapter.MovieSeriesAdapter;
import app.speedtest.ProgressStats;
import callback.CategoryCallback;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * Kind 0 receives the speed test's reports on the test's worker thread and hands them to the
 * network speed screen (activity) on its main thread. Kind 1 receives a series category's load for
 * the series screen.
 */
public final class SpeedTestConfig implements CategoryCallback {

    /**
     * A NetworkSpeedActivity for kind 0 and a SeriesActivity for kind 1. Each method casts it, so
     * calling a kind's method with the other screen throws ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public SpeedTestConfig(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * One report: speed is the speed since the last report and average the speed since the start,
     * both in Mbit/s. stats.percent reaches 100 with the last report.
     */
    public void onProgress(float percent, double speed, double average, ProgressStats stats) {
        NetworkSpeedActivity screen = (NetworkSpeedActivity) activity;
        // Both are posted from the worker in this order, so for each report the speed runnable
        // runs before the progress runnable.
        screen.runOnUiThread(new SpeedUpdateRunnable(this, speed, 0));
        screen.runOnUiThread(new SpeedProgressRunnable(this, percent, speed, average, stats));
    }

    /** The download could not be made or broke off: the screen shows the failed state (5). */
    public void onFailed() {
        NetworkSpeedActivity screen = (NetworkSpeedActivity) activity;
        screen.runOnUiThread(() -> {
            // A failure can arrive after the user left the screen; a finishing screen is left as
            // it is.
            if (!screen.isFinishing()) {
                screen.setState(5);
            }
        });
    }

    /** Kind 1: the spinner shows while the grid is empty, except on a TV box, where the grid stays. */
    @Override
    public void onStart() {
        SeriesActivity screen = (SeriesActivity) activity;
        if (!screen.isTvBox && screen.seriesList.isEmpty()) {
            screen.loadingBar.setVisibility(View.VISIBLE);
            screen.seriesRecycler.setVisibility(View.GONE);
            screen.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Kind 1: only the first result after a load request fills the grid; status "1" with rows
     * shows them, anything else the empty view.
     */
    @Override
    public void onResult(ArrayList items, String status) {
        SeriesActivity screen = (SeriesActivity) activity;
        // isLoading is a Boolean, and null counts as not loading. Setting it to true below drops
        // every later result until the screen clears it.
        if (screen.isFinishing() || Boolean.TRUE.equals(screen.isLoading)) {
            return;
        }
        screen.isLoading = true;
        screen.loadingBar.setVisibility(View.GONE);
        // Rows that come with any status other than "1" are not added, and the empty view decides
        // what shows.
        if (status.equals("1") && !items.isEmpty()) {
            screen.seriesList.addAll(items);
            screen.adapter = new MovieSeriesAdapter(screen, screen.seriesList,
                    (ItemSelectListener2) new SeriesCallback(screen, 1), R.layout.row_movie_card);
            screen.seriesRecycler.setAdapter(screen.adapter);
            // On phones the grid always takes the focus; on a TV box it does so only when a load
            // was pending.
            if (!screen.isTvBox || screen.pendingLoad) {
                screen.seriesRecycler.requestFocus();
            }
            screen.pendingLoad = false;
        }
        screen.updateEmptyView();
    }
}
