/*
 * Turns each Halloween home control into one action, chosen by the number given at construction.
 * Section tiles test the stored date pref: empty means never downloaded, so the click downloads
 * through the activity, and otherwise it opens the section. Several extra screens open only once
 * isDataLoaded is true. Reload actions go through reload, and sign-out hands a
 * HalloweenNavCallback to the logout dialog.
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
import lantevik.streambox.activity.ui.HalloweenActivity;

/**
 * Clicks of the Halloween home screen; action names the control: 0 movies, 1 series, 2 EPG,
 * 3 multi-screen, 4-6 reload of live TV, movies and series, 7 notifications, 8 catch-up,
 * 9 radio, 10 downloads, 11 profile, 12 sign-out, 13 settings, 14 live TV.
 */
public final class HalloweenClickHandler implements View.OnClickListener {

    private final HalloweenActivity activity;
    private final int action;

    public HalloweenClickHandler(HalloweenActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        HalloweenActivity a = activity;
        switch (action) {
            case 0 -> {
                // A section never downloaded loads first; afterwards the click opens it.
                if (a.appData.getPref("date_movies").isEmpty()) {
                    a.refreshMovies();
                } else {
                    a.startActivity(new Intent(a, MovieActivity.class).putExtra("pageType", "online"));
                }
            }
            case 1 -> {
                // Same rule as movies, with the series key.
                if (a.appData.getPref("date_series").isEmpty()) {
                    a.refreshSerials();
                } else {
                    a.startActivity(new Intent(a, SeriesActivity.class));
                }
            }
            case 2 -> {
                // When isDataLoaded is false the click does nothing and shows no message.
                if (a.isDataLoaded()) {
                    a.startActivity(new Intent(a, CategoriesActivity.class));
                }
            }
            case 3 -> {
                if (a.isDataLoaded()) {
                    a.startActivity(new Intent(a, MultipleScreenActivity.class));
                }
            }
            // The action number reaches HalloweenNavCallback unchanged, and that class decides
            // what 4, 5 or 6 loads.
            case 4 -> reload("date_tv", 4);
            case 5 -> reload("date_movies", 5);
            case 6 -> reload("date_series", 6);
            // Notifications, downloads, profile and settings open with no date or data check.
            case 7 -> a.startActivity(new Intent(a, NotificationsActivity.class));
            case 8 -> {
                if (a.isDataLoaded()) {
                    a.startActivity(new Intent(a, CatchUpActivity.class));
                }
            }
            case 9 -> {
                if (a.isDataLoaded()) {
                    a.startActivity(new Intent(a, RadioActivity.class));
                }
            }
            case 10 -> a.startActivity(new Intent(a, DownloadActivity.class));
            case 11 -> a.startActivity(new Intent(a, ProfileActivity.class));
            // The dialog receives HalloweenNavCallback with action 0; what runs on confirmation is
            // decided by those classes.
            case 12 -> DialogHelper.showLogoutDialog(a, new HalloweenNavCallback(a, 0));
            case 13 -> a.startActivity(new Intent(a, SettingActivity.class));
            // Action 14 and any number not listed open live TV, downloading it first when date_tv
            // is empty.
            default -> {
                if (a.appData.getPref("date_tv").isEmpty()) {
                    a.refreshLiveTv();
                } else {
                    a.startActivity(new Intent(a, LiveTvActivity.class).putExtra("pageType", "online"));
                }
            }
        }
    }

    /** A downloaded section asks before it is loaded again; a missing one loads at once. */
    private void reload(String dateKey, int navAction) {
        if (activity.appData.getPref(dateKey).isEmpty()) {
            // Runs the callback directly on the click; it is the same kind of object the dialog
            // receives in the other branch.
            new HalloweenNavCallback(activity, navAction).run();
        } else {
            DialogHelper.showReloadDialog(activity, dateKey, new HalloweenNavCallback(activity, navAction));
        }
    }
}
