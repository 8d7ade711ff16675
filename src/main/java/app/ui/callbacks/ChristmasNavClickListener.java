/*
 * Handles clicks on the activity's navigation buttons, with mode naming the button. Buttons tied
 * to downloaded content check a date_* pref first: an empty value starts the matching load on the
 * activity, and otherwise the screen opens or a reload dialog is offered. Some screens open only
 * when isDataReady is true and others open unconditionally; mode 11 goes through the logout dialog
 * first.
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
import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasNavClickListener implements View.OnClickListener {

    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasNavClickListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Mode 0 opens SeriesActivity straight away once date_series is set, whereas mode
                // 6 asks whether to reload.
                if (this.activity.prefs.getPref("date_series").isEmpty()) {
                    this.activity.loadSeries();
                    break;
                }
                ChristmasActivity christmasActivity = this.activity;
                christmasActivity.startActivity(new Intent(christmasActivity, SeriesActivity.class));
                break;
            }
            case 1: {
                ChristmasActivity christmasActivity = this.activity;
                // Modes 1, 2, 7 and 8 ignore the click until isDataReady returns true, with no
                // message to the user.
                if (!christmasActivity.isDataReady()) break;
                christmasActivity.startActivity(new Intent(christmasActivity, CategoriesActivity.class));
                break;
            }
            case 2: {
                ChristmasActivity christmasActivity = this.activity;
                if (!christmasActivity.isDataReady()) break;
                christmasActivity.startActivity(new Intent(christmasActivity, MultipleScreenActivity.class));
                break;
            }
            case 3: {
                ChristmasActivity christmasActivity = this.activity;
                // Notifications here, and downloads (9), profile (10) and settings (12), open
                // without any data check.
                christmasActivity.startActivity(new Intent(christmasActivity, NotificationsActivity.class));
                break;
            }
            case 4: {
                if (this.activity.prefs.getPref("date_tv").isEmpty()) {
                    this.activity.loadLiveTv();
                    break;
                }
                // Modes 4, 5 and 6 share one rule: an empty pref triggers a load, and a non-empty
                // pref shows the reload dialog for that key with ChristmasActionCallbacks mode 6,
                // 4 or 2.
                DialogHelper.showReloadDialog(this.activity, "date_tv", new ChristmasActionCallbacks(this.activity, 6));
                break;
            }
            case 5: {
                if (this.activity.prefs.getPref("date_movies").isEmpty()) {
                    this.activity.loadMovies();
                    break;
                }
                DialogHelper.showReloadDialog(this.activity, "date_movies", new ChristmasActionCallbacks(this.activity, 4));
                break;
            }
            case 6: {
                if (this.activity.prefs.getPref("date_series").isEmpty()) {
                    this.activity.loadSeries();
                    break;
                }
                DialogHelper.showReloadDialog(this.activity, "date_series", new ChristmasActionCallbacks(this.activity, 2));
                break;
            }
            case 7: {
                ChristmasActivity christmasActivity = this.activity;
                if (!christmasActivity.isDataReady()) break;
                christmasActivity.startActivity(new Intent(christmasActivity, CatchUpActivity.class));
                break;
            }
            case 8: {
                ChristmasActivity christmasActivity = this.activity;
                if (!christmasActivity.isDataReady()) break;
                christmasActivity.startActivity(new Intent(christmasActivity, RadioActivity.class));
                break;
            }
            case 9: {
                ChristmasActivity christmasActivity = this.activity;
                christmasActivity.startActivity(new Intent(christmasActivity, DownloadActivity.class));
                break;
            }
            case 10: {
                ChristmasActivity christmasActivity = this.activity;
                christmasActivity.startActivity(new Intent(christmasActivity, ProfileActivity.class));
                break;
            }
            case 11: {
                // Logout is confirmed through a dialog before ChristmasActionCallbacks mode 0 runs.
                DialogHelper.showLogoutDialog(this.activity, new ChristmasActionCallbacks(this.activity, 0));
                break;
            }
            case 12: {
                ChristmasActivity christmasActivity = this.activity;
                christmasActivity.startActivity(new Intent(christmasActivity, SettingActivity.class));
                break;
            }
            case 13: {
                if (this.activity.prefs.getPref("date_tv").isEmpty()) {
                    this.activity.loadLiveTv();
                    break;
                }
                Intent intent = new Intent(this.activity, LiveTvActivity.class);
                // pageType "online" is passed as an extra for LiveTvActivity to read; the default
                // branch sends the same extra to MovieActivity.
                intent.putExtra("pageType", "online");
                this.activity.startActivity(intent);
                break;
            }
            default: {
                // Every mode above 13, not only 14, lands here and either opens movies or loads
                // them.
                if (this.activity.prefs.getPref("date_movies").isEmpty()) {
                    this.activity.loadMovies();
                    break;
                }
                Intent intent = new Intent(this.activity, MovieActivity.class);
                intent.putExtra("pageType", "online");
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
