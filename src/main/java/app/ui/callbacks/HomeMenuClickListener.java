/*
 * Handles a click on one VUIActivity home-menu card, chosen by the mode passed in, by opening a
 * screen, starting a data load or showing a dialog. Data-backed sections read the saved date_tv,
 * date_movies or date_series preference. An empty value means no data is saved yet, so the
 * matching load method runs instead of opening the screen. Reload and logout dialogs receive a
 * VUIActionCallbacks whose type code decides what run does if the user confirms.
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
import lantevik.streambox.activity.ui.VUIActivity;

/**
 * Click listener for the home-menu cards of {@link VUIActivity}.
 * Sections without a saved {@code date_*} value start loading their data instead of opening.
 */
public final class HomeMenuClickListener implements View.OnClickListener {

    public final VUIActivity activity;
    /**
     * Mode code: 0 is series, 1 categories, 2 multi-screen, 3 to 5 reload TV, movies or series, 6
     * notifications, 7 catch-up, 8 radio, 9 downloads, 10 logout, 11 profile, 12 settings and 13
     * live TV; any other value opens movies.
     */
    public final int mode;

    public HomeMenuClickListener(VUIActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        VUIActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (activity.settings.getPref("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // When isTvDataLoaded returns false, this click does nothing here.
                if (activity.isTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.isTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                if (!activity.settings.getPref("date_tv").isEmpty()) {
                    // With saved TV data a reload dialog is shown, and type 6 makes
                    // VUIActionCallbacks.run call loadLiveTv on confirmation; without saved data
                    // the load starts at once.
                    DialogHelper.showReloadDialog(activity, "date_tv", new VUIActionCallbacks(activity, 6));
                } else {
                    activity.loadLiveTv();
                }
                break;
            case 4:
                if (!activity.settings.getPref("date_movies").isEmpty()) {
                    // Type 5 maps to loadMovies in VUIActionCallbacks.run.
                    DialogHelper.showReloadDialog(activity, "date_movies", new VUIActionCallbacks(activity, 5));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                if (!activity.settings.getPref("date_series").isEmpty()) {
                    // Type 3 maps to loadSeries in VUIActionCallbacks.run.
                    DialogHelper.showReloadDialog(activity, "date_series", new VUIActionCallbacks(activity, 3));
                } else {
                    activity.loadSeries();
                }
                break;
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.isTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.isTvDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                // VUIActionCallbacks.logout performs the sign-out. The type value only matters to
                // run, where 1 falls to the default live TV load.
                DialogHelper.showLogoutDialog(activity, new VUIActionCallbacks(activity, 1));
                break;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                if (activity.settings.getPref("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    // The pageType extra set to online is passed to the live TV screen;
                    // MovieActivity gets the same extra in the default branch.
                    activity.startActivity(new Intent(activity, LiveTvActivity.class).putExtra("pageType", "online"));
                }
                break;
            default:
                if (activity.settings.getPref("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    activity.startActivity(new Intent(activity, MovieActivity.class).putExtra("pageType", "online"));
                }
                break;
        }
    }
}
