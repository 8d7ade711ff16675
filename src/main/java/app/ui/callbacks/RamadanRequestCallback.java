package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.RamadanActivity;

/**
 * Load callback of RamadanActivity; mode 0 is the movies download, any other mode the series download.
 * The start shows the progress dialog, the section's overlays and its bar, which
 * {@link ProgressAnimator} fills to half; the end stores or removes the section's update date.
 */
public final class RamadanRequestCallback implements LoadCallback {

    public final RamadanActivity activity;
    public final int mode;

    public RamadanRequestCallback(RamadanActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                RamadanActivity.startLiveTvLoading(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.progressBarMovie.setVisibility(View.VISIBLE);
                activity.progressStatusMovie = 0;
                activity.progressBarMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new ProgressAnimator(this, 21), 20);
                break;
            default:
                RamadanActivity.startLiveTvLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.progressBarSeries.setVisibility(View.VISIBLE);
                activity.progressStatusSeries = 0;
                activity.progressBarSeries.setProgress(0);
                activity.handlerSeries.postDelayed(new ProgressAnimator(this, 23), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        // A closing screen gets no view updates or toasts.
        if (activity.isFinishing()) return;
        RamadanActivity.stopLiveTvLoading(activity);
        switch (mode) {
            case 0:
                if (result.equals("1")) {
                    // The bar goes on from where the start animation left it up to 100.
                    activity.handlerMovie.postDelayed(new RamadanProgressRunnable(activity, 0), 10);
                    activity.sharedPref.saveTimestamp("date_movies");
                    activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_movies"), "date_movies", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.clearPref("date_movies");
                    activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_movies"), "date_movies", true);
                    activity.progressBarMovie.setVisibility(View.GONE);
                    if (result.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (result.equals("1")) {
                    // The bar goes on from where the start animation left it up to 100.
                    activity.handlerSeries.postDelayed(new RamadanProgressRunnable(activity, 2), 10);
                    activity.sharedPref.saveTimestamp("date_series");
                    activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_series"), "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.clearPref("date_series");
                    activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_series"), "date_series", true);
                    activity.progressBarSeries.setVisibility(View.GONE);
                    if (result.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
