/*
 * Routes taps on the Sports home tiles, one listener per tile with a type number choosing the
 * action. Section tiles either open a loaded list or fetch it, and reload tiles offer a reload
 * dialog once a section has a stored date. Tools needing live channels wait on isTvDataAvailable,
 * and the rest open their screen directly.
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
import lantevik.streambox.activity.ui.SportsActivity;

public final class SportsClickListener implements View.OnClickListener {
    public final int type;
    public final SportsActivity activity;

    public SportsClickListener(SportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Types 0, 13 and the default open series, live TV and movies; 3, 5 and 6 reload live TV,
        // movies and series; 1, 2, 7 and 8 are categories, multiple screen, catch-up and radio; 4,
        // 9, 10 and 12 are notifications, downloads, profile and settings; 11 is logout.
        switch (type) {
            case 0:
                // An empty date_series means series were never loaded, so the tap fetches them
                // rather than opening the list.
                if (activity.prefs.getPref("date_series").isEmpty()) {
                    activity.fetchSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // If isTvDataAvailable returns false, the tap does nothing in this listener.
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                // Reload tiles reverse the open tiles' test: with a stored date they show a reload
                // dialog keyed by that date pref, and with none they fetch straight away.
                if (!activity.prefs.getPref("date_tv").isEmpty()) {
                    // The dialog gets a SportsLogoutCallback with type 6 here, 5 for movies and 3
                    // for series.
                    DialogHelper.showReloadDialog(activity, "date_tv", new SportsLogoutCallback(activity, 6));
                } else {
                    activity.fetchLiveTv();
                }
                break;
            case 4:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 5:
                if (!activity.prefs.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new SportsLogoutCallback(activity, 5));
                } else {
                    activity.fetchMovies();
                }
                break;
            case 6:
                if (!activity.prefs.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new SportsLogoutCallback(activity, 3));
                } else {
                    activity.fetchSeries();
                }
                break;
            case 7:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // Type 1 pairs the same SportsLogoutCallback class with the logout dialog.
                DialogHelper.showLogoutDialog(activity, new SportsLogoutCallback(activity, 1));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.prefs.getPref("date_tv").isEmpty()) {
                    activity.fetchLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Live TV and movie lists are opened with pageType "online"; the series list
                    // gets no extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            default:
                // Any type above 13 lands here and acts as the movies tile.
                if (activity.prefs.getPref("date_movies").isEmpty()) {
                    activity.fetchMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
