/*
 * Drives the VUIActivity loading indicators while content is fetched. Mode 0 handles live TV and
 * every other mode handles series. onStart shows the dialog, reveals that group's views, zeroes
 * its counter and bar, and posts a ProgressAnimator on the group's handler. onEnd runs afterwards
 * and hides the dialog. On success it posts a VUIProgressTask that steps the bar to 100, and
 * stamps the date key. On failure it clears the key and hides the bar.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.VUIActivity;

public final class VUILoadCallback implements LoadCallback {

    public final VUIActivity activity;
    /**
     * 0 selects live TV; every other value, including negatives, selects series.
     */
    public final int mode;

    public VUILoadCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            // With default placed over case 1 and no break between them, unlisted modes run the
            // series code.
            default:
            case 1:
                VUIActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSeries.setVisibility(View.VISIBLE);
                // Zeroing the shared counter with the bar lets the follow-up task count from the
                // same start the bar shows.
                activity.progressSeries = 0;
                activity.pbSeries.setProgress(0);
                // Code 28 for the series group and code 27 for live are the only differences from
                // the other branch's animator setup.
                activity.handlerSeries.postDelayed(new ProgressAnimator(this, 28), 20);
                break;
            case 0:
                VUIActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                activity.handlerLive.postDelayed(new ProgressAnimator(this, 27), 20);
                break;
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        switch (mode) {
            default:
            case 1:
                // No dialog or view work is done when the activity is finishing.
                if (!activity.isFinishing()) {
                    VUIActivity.hideProgressDialog(activity);
                    // result must be non-null. "1" is success, "3" shows msg through Toasty, and
                    // any other value shows the not-connected string.
                    if (result.equals("1")) {
                        // Code 4 steps progressSeries without touching "date_series", because the
                        // key is stamped once just below.
                        activity.handlerSeries.postDelayed(new VUIProgressTask(activity,4), 10);
                        activity.settings.saveTimestamp("date_series");
                        activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Clearing the key before checkDate means the status update sees no stored
                        // date, and it passes true.
                        activity.settings.clearPref("date_series");
                        activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_series"), "date_series", true);
                        activity.pbSeries.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 0:
                if (!activity.isFinishing()) {
                    VUIActivity.hideProgressDialog(activity);
                    if (result.equals("1")) {
                        // Re-applies the current counter before the follow-up task continues from
                        // that value.
                        activity.pbLive.setProgress(activity.progressLive);
                        // Code 1 steps progressLive without saving "date_tv" on each step.
                        activity.handlerLive.postDelayed(new VUIProgressTask(activity,1), 10);
                        activity.settings.saveTimestamp("date_tv");
                        activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.settings.clearPref("date_tv");
                        activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_tv"), "date_tv", true);
                        activity.pbLive.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
