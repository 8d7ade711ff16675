package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.SportsActivity;

/**
 * Load callback of SportsActivity; mode 0 is the movies download, 1 the poster request, which
 * changes no section, any other mode the series download.
 * The start shows the progress dialog, the section's overlays and its bar, which
 * {@link ProgressAnimator} fills to half; the end stores or removes the section's update date.
 */
public final class SportsRequestCallback implements LoadCallback {

    public final SportsActivity activity;
    public final int mode;

    public SportsRequestCallback(SportsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        // The poster request changes no section, so it gets no dialog, overlays or bar.
        if (mode == 1) return;
        // Mode 1 never reaches this switch; default here means series.
        switch (mode) {
            case 0:
                SportsActivity.showProgress(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                // The counter is reset before the animator is posted, so it starts from 0. 24 and
                // 26 are the ProgressAnimator types for movies and series.
                activity.movieCount = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new ProgressAnimator(this, 24), 20);
                break;
            default:
                SportsActivity.showProgress(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                activity.seriesCount = 0;
                activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new ProgressAnimator(this, 26), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        // A closing screen, and the poster request, get no view updates or toasts.
        if (activity.isFinishing() || mode == 1) return;
        SportsActivity.dismissProgress(activity);
        switch (mode) {
            case 0:
                // result must not be null, because it is dereferenced here.
                if (result.equals("1")) {
                    // The bar goes on from where the start animation left it up to 100.
                    activity.movieHandler.postDelayed(new SportsProgressRunnable(activity, 0), 10);
                    // The long-press reload offer depends on this date being non-empty.
                    activity.prefs.saveTimestamp("date_movies");
                    // The last argument is false on success and true on failure, as in
                    // SectionLoadCallback.
                    activity.updateDateStatus(DialogStyler.checkDate(activity.prefs, "date_movies"), "date_movies", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing the date marks movies as not downloaded, and the long press then
                    // offers no reload.
                    activity.prefs.clearPref("date_movies");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.prefs, "date_movies"), "date_movies", true);
                    activity.movieProgress.setVisibility(View.GONE);
                    // Only "3" brings a message to show; every other failure gets the generic
                    // error.
                    if (result.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Any mode other than 0 and 1 is the series download.
            default:
                if (result.equals("1")) {
                    // The bar goes on from where the start animation left it up to 100.
                    activity.seriesHandler.postDelayed(new SportsProgressRunnable(activity, 3), 10);
                    activity.prefs.saveTimestamp("date_series");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.prefs, "date_series"), "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.prefs.clearPref("date_series");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.prefs, "date_series"), "date_series", true);
                    activity.seriesProgress.setVisibility(View.GONE);
                    if (result.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
