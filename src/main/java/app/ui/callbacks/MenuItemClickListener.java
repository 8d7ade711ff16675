/*
 * Routes clicks on the Ramadan screen's menu and tiles, chosen by the integer action code fixed at
 * construction, to a screen launch, a load, a reload dialog or the logout dialog. Live TV, movie
 * and series browsers open only once their date preference is set; an empty one starts the
 * activity's check method instead. Screens gated on the network go through isConnectedHandleErr
 * first. Reload and logout dialogs receive a RamadanNavCallback whose code selects the follow-up.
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
import lantevik.streambox.activity.ui.RamadanActivity;

public final class MenuItemClickListener implements View.OnClickListener {

    private final int action;
    private final RamadanActivity activity;

    public MenuItemClickListener(RamadanActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // Start browse Movies
                if (activity.appData.getPref("date_movies").isEmpty()) {
                    activity.checkMovie();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    // The pageType extra of online is passed the same way for live TV in the
                    // default branch.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
            }
            case 1 -> {
                // Start browse Series
                if (activity.appData.getPref("date_series").isEmpty()) {
                    activity.checkSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
            }
            case 2 -> {
                // Start Categories
                if (activity.isConnectedHandleErr()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
            }
            case 3 -> {
                // Start Multi view LIVE TV
                if (activity.isConnectedHandleErr()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
            }
            case 4 -> {
                // Reload Live TV
                if (!activity.appData.getPref("date_tv").isEmpty()) {
                    // Callback code 7 has no case of its own in RamadanNavCallback.run, so it
                    // lands on that switch's default, checkLiveTV. Codes 5 and 3 below map to
                    // checkMovie and checkSerials.
                    DialogHelper.showReloadDialog(activity, "date_tv", new RamadanNavCallback(activity, 7));
                } else {
                    activity.checkLiveTV();
                }
            }
            case 5 -> {
                // Reload Movies
                if (!activity.appData.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new RamadanNavCallback(activity, 5));
                } else {
                    activity.checkMovie();
                }
            }
            case 6 -> {
                // Reload Series
                if (!activity.appData.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new RamadanNavCallback(activity, 3));
                } else {
                    activity.checkSerials();
                }
            }
            // Notifications, downloads, profile and settings open without any connection or date
            // check.
            case 7 ->
                // Start Notifications
                    activity.startActivity(new Intent(activity, NotificationsActivity.class));
            case 8 -> {
                // Here Live CatchUp
                if (activity.isConnectedHandleErr()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
            }
            case 9 -> {
                // Here Live Radio
                if (activity.isConnectedHandleErr()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
            }
            case 10 ->
                    // Go To Download History screen
                    activity.startActivity(new Intent(activity, DownloadActivity.class));
            case 11 ->
                    // Go To Profile screen
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
            case 12 ->
                    // call logout
                    DialogHelper.showLogoutDialog(activity, new RamadanNavCallback(activity, 0));
            case 13 ->
                    // call settings
                    activity.startActivity(new Intent(activity, SettingActivity.class));
            // Any code not listed, including negative ones, falls here and either opens live TV or
            // loads it.
            default -> {
                // Start browse Live TV
                if (activity.appData.getPref("date_tv").isEmpty()) {
                    activity.checkLiveTV();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
            }
        }
    }
}
