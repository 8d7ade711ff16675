/*
 * Drives the ChristmasActivity loading indicators while content is fetched. Mode 0 handles the
 * live TV group and any other mode handles the series group. onStart shows the progress dialog,
 * reveals that group's views, resets its bar to zero and posts a ProgressAnimator on the group's
 * handler. onEnd, which follows onStart, hides the dialog. On success it hands the bar to a
 * ChristmasProgressTask and stamps the date key; on failure it clears the key and hides the bar.
 * Both methods share the progress counters and handlers held by the activity.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasLoadCallback implements LoadCallback {

    public final ChristmasActivity activity;
    /**
     * Selects the content group: 0 is live TV, and every other value runs the series branch.
     */
    public final int mode;

    public ChristmasLoadCallback(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // default sits directly above case 1 with no break, so a mode such as 7 runs the series
        // branch.
        switch (mode) {
            default:
            case 1:
                ChristmasActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.pbSeries.setVisibility(View.VISIBLE);
                // The counter is reset together with the bar so later steps count up from zero in
                // step with what the bar shows.
                activity.progressSeries = 0;
                activity.pbSeries.setProgress(0);
                // The animator receives this callback and code 4, and its first run is 20 ms later
                // on the series handler.
                activity.handlerSeries.postDelayed(new ProgressAnimator(this, 4), 20);
                break;
            case 0:
                ChristmasActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                // The live group uses its own handler and counter, so the live and series
                // animations can run side by side.
                activity.handlerLive.postDelayed(new ProgressAnimator(this, 3), 20);
                break;
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        switch (mode) {
            default:
            case 1:
                // When the activity is finishing, all UI work is skipped so a late result does not
                // touch its dialog or views.
                if (!activity.isFinishing()) {
                    ChristmasActivity.hideProgressDialog(activity);
                    // result must be non-null because equals is called on it. "1" is success, "3"
                    // shows the supplied msg through Toasty, and any other value shows the generic
                    // not-connected string.
                    if (result.equals("1")) {
                        // Code 4 makes the task step progressSeries from its current value, every
                        // 10 ms, up to 100.
                        activity.handlerSeries.postDelayed(new ChristmasProgressTask(activity,4), 10);
                        // The new timestamp is saved before checkDate reads it back, so the status
                        // shown reflects this load. The last argument is false on this path.
                        activity.settings.saveTimestamp("date_series");
                        activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // The key is removed first, so checkDate sees no stored date and the
                        // status update gets true.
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
                    ChristmasActivity.hideProgressDialog(activity);
                    if (result.equals("1")) {
                        // Re-applies the current counter to the bar before the follow-up task
                        // continues from that same value.
                        activity.pbLive.setProgress(activity.progressLive);
                        activity.handlerLive.postDelayed(new ChristmasProgressTask(activity,1), 10);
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
