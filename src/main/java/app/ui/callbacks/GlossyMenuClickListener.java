/*
 * Each click on the Glossy home screen is routed by its action number, either to a screen or to a
 * section download. The stored dates date_tv, date_movies and date_series show whether a section
 * was downloaded. An empty date makes a tile download first, and a stored one opens the list. EPG,
 * multi-screen, catch-up and radio need isLiveTvCached to be true. Reload actions go through
 * reload(), which asks first only when data is already stored.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.ui.GlossyActivity;

/**
 * Clicks of the Glossy home screen; action names the control: 0 series, 1 EPG, 2 multi-screen,
 * 3-5 reload of live TV, movies and series, 6 notifications, 7 catch-up, 8 radio, 9 downloads,
 * 10 sign-out, 11 profile, 12 settings, 13 live TV, 14 movies.
 */
public final class GlossyMenuClickListener implements View.OnClickListener {

    public final GlossyActivity activity;
    public final int action;

    public GlossyMenuClickListener(GlossyActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        GlossyActivity a = activity;
        // Any action outside 0 to 13 falls into default, which is the movies tile (14).
        switch (action) {
            case 0 -> {
                // An empty date_series means series were never downloaded, so a tap starts the
                // download rather than opening SeriesActivity.
                if (a.prefManager.getPref("date_series").isEmpty()) {
                    a.loadSeries();
                } else {
                    a.startActivity(new Intent(a, SeriesActivity.class));
                }
            }
            case 1 -> {
                // When isLiveTvCached returns false, this click does nothing more in this method.
                if (a.isLiveTvCached()) {
                    a.startActivity(new Intent(a, CategoriesActivity.class));
                }
            }
            case 2 -> {
                if (a.isLiveTvCached()) {
                    a.startActivity(new Intent(a, MultipleScreenActivity.class));
                }
            }
            // The second argument is the GlossyActionCallback kind: 0 loads live TV, 1 movies and
            // 2 series.
            case 3 -> reload("date_tv", 0);
            case 4 -> reload("date_movies", 1);
            case 5 -> reload("date_series", 2);
            case 6 -> a.startActivity(new Intent(a, NotificationsActivity.class));
            case 7 -> {
                if (a.isLiveTvCached()) {
                    a.startActivity(new Intent(a, CatchUpActivity.class));
                }
            }
            case 8 -> {
                if (a.isLiveTvCached()) {
                    a.startActivity(new Intent(a, RadioActivity.class));
                }
            }
            case 9 -> a.startActivity(new Intent(a, DownloadActivity.class));
            // The callback's kind does not matter here, since logout() never reads it; only run()
            // does.
            case 10 -> DialogHelper.showLogoutDialog(a, new GlossyActionCallback(a, 0));
            case 11 -> a.startActivity(new Intent(a, ProfileActivity.class));
            case 12 -> a.startActivity(new Intent(a, SettingActivity.class));
            case 13 -> {
                if (a.prefManager.getPref("date_tv").isEmpty()) {
                    a.loadLiveTv();
                } else {
                    // Both the live and the movie lists are opened with pageType "online".
                    a.startActivity(new Intent(a, LiveTvActivity.class).putExtra("pageType", "online"));
                }
            }
            default -> {
                if (a.prefManager.getPref("date_movies").isEmpty()) {
                    a.loadMovies();
                } else {
                    a.startActivity(new Intent(a, MovieActivity.class).putExtra("pageType", "online"));
                }
            }
        }
    }

    /** A downloaded section asks before it is loaded again; a missing one loads at once. */
    private void reload(String dateKey, int kind) {
        // For example, reload("date_movies", 1) with a stored date shows the reload dialog, and
        // confirming it runs loadMovies through kind 1. With no date stored, loadMovies runs at
        // once.
        GlossyActionCallback load = new GlossyActionCallback(activity, kind);
        if (activity.prefManager.getPref(dateKey).isEmpty()) {
            load.run();
        } else {
            DialogHelper.showReloadDialog(activity, dateKey, load);
        }
    }
}
