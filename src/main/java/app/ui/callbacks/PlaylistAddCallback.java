package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.ChristmasActivity;

/**
 * Load callback of the movies download of ChristmasActivity.
 * The start shows the progress dialog, the section's overlays and its bar, which
 * {@link ProgressAnimator} fills to half; the end stores or removes the section's update date.
 */
public final class PlaylistAddCallback implements LoadCallback {

    public final ChristmasActivity activity;
    public final int mode;

    public PlaylistAddCallback(ChristmasActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        ChristmasActivity.showProgressDialog(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.progressBarMovie.setVisibility(View.VISIBLE);
        activity.progressStatusMovie = 0;
        activity.progressBarMovie.setProgress(0);
        activity.handlerMovie.postDelayed(new ProgressAnimator(this, 5), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        // A closing screen gets no view updates or toasts.
        if (activity.isFinishing()) return;
        ChristmasActivity.hideProgressDialog(activity);
        if (result.equals("1")) {
            // The bar goes on from where the start animation left it up to 100.
            activity.handlerMovie.postDelayed(new ChristmasProgressTask(activity, 0), 10);
            activity.settings.saveTimestamp("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.settings.clearPref("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", true);
            activity.progressBarMovie.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
