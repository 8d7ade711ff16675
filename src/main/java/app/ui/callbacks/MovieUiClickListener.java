/*
 * Routes taps on the MovieUi home tiles, with one listener instance per tile and its type number
 * picking the action. Content tiles either fetch their section or open its list, depending on
 * whether a load date is stored. Tools that need live channels check isTvDataAvailable first, the
 * rest open their screen directly, and type 10 shows a logout dialog backed by MovieUiCallback.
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
import lantevik.streambox.activity.ui.MovieUiActivity;

public final class MovieUiClickListener implements View.OnClickListener {
    public final int type;
    public final MovieUiActivity activity;

    public MovieUiClickListener(MovieUiActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Types 0 to 2 are live TV, movies and series; 3, 4, 6 and 7 are categories, multiple
        // screen, catch-up and radio; 5, 8 and 9 are notifications, downloads and profile; 10 is
        // logout; any other value opens settings.
        switch (type) {
            case 0:
                // An empty date_tv means live TV was never loaded, so the tap fetches it instead
                // of opening an empty list.
                if (activity.sharedPref.getPref("date_tv").isEmpty()) {
                    activity.fetchLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // The live TV and movie lists get pageType "online"; the series list gets no
                    // extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 1:
                if (activity.sharedPref.getPref("date_movies").isEmpty()) {
                    activity.fetchMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                if (activity.sharedPref.getPref("date_series").isEmpty()) {
                    activity.fetchSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 3:
                // When isTvDataAvailable returns false this listener opens nothing.
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 4:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 5:
                // Notifications, downloads and profile open without any data check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 6:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 7:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 8:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 10:
                // MovieUiCallback type 1 carries the logout(); as a run() it would fall to the
                // live TV fetch.
                DialogHelper.showLogoutDialog(activity, new MovieUiCallback(activity, 1));
                break;
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }
}
