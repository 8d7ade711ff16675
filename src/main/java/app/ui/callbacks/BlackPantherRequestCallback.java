package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.BlackPantherActivity;

/**
 * Load callback of BlackPantherActivity; mode 0 is the live TV download, any other mode the series download.
 * The start shows the progress dialog, the section's overlays and its bar, which
 * {@link ProgressAnimator} fills to half; the end stores or removes the section's update date.
 */
public final class BlackPantherRequestCallback implements LoadCallback {

    public final BlackPantherActivity activity;
    public final int mode;

    public BlackPantherRequestCallback(BlackPantherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                BlackPantherActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.progressBarLive.setVisibility(View.VISIBLE);
                activity.progressStatusLive = 0;
                activity.progressBarLive.setProgress(0);
                activity.handlerLive.postDelayed(new ProgressAnimator(this, 0), 20);
                break;
            default:
                BlackPantherActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.progressBarSeries.setVisibility(View.VISIBLE);
                activity.progressStatusSeries = 0;
                activity.progressBarSeries.setProgress(0);
                activity.handlerSeries.postDelayed(new ProgressAnimator(this, 1), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        // A closing screen gets no view updates or toasts.
        if (activity.isFinishing()) return;
        BlackPantherActivity.hideProgressDialog(activity);
        switch (mode) {
            case 0:
                if (result.equals("1")) {
                    activity.progressBarLive.setProgress(100);
                    activity.progressBarLive.setVisibility(View.GONE);
                    activity.sharedPref.saveTimestamp("date_tv");
                    // With the date stored the section counts as loaded, so its overlays go away.
                    activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, "date_tv"), "date_tv", true);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.clearPref("date_tv");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, "date_tv"), "date_tv", true);
                    activity.progressBarLive.setVisibility(View.GONE);
                    if (result.equals("3")) {
                        Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (result.equals("1")) {
                    activity.progressBarSeries.setProgress(100);
                    activity.progressBarSeries.setVisibility(View.GONE);
                    activity.sharedPref.saveTimestamp("date_series");
                    // With the date stored the section counts as loaded, so its overlays go away.
                    activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, "date_series"), "date_series", true);
                    Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.clearPref("date_series");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.sharedPref, "date_series"), "date_series", true);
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
