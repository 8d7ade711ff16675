package actions;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import app.ui.callbacks.HalloweenProgressRunnable;
import app.ui.callbacks.ProgressAnimator;
import callback.LoadCallback;
import dialog.DialogStyler;
import lantevik.streambox.activity.ui.HalloweenActivity;

/**
 * Download of the live TV (kind 0) or series (kind 1) data on the Halloween home screen. While it
 * runs, the section's bar creeps up to half; a success finishes the bar and stores the section's
 * date, a failure clears the date and shows the server's message (result "3") or the
 * not-connected error.
 */
public final class RefreshCallback implements LoadCallback {

    public final HalloweenActivity activity;
    public final int kind;

    public RefreshCallback(HalloweenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        // Unlike the account check, both kinds always show the dialog.
        HalloweenActivity.showProgressDialog(activity);
        // Any kind other than 0 is treated as series.
        if (kind == 0) {
            activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            activity.pbLiveTv.setVisibility(View.VISIBLE);
            // Resets the counter and the bar so a repeated download starts again from zero.
            activity.liveProgress = 0;
            activity.pbLiveTv.setProgress(0);
            // ProgressAnimator kinds 9 (live) and 10 (series) each step their own bar, first after
            // 20 ms.
            activity.liveHandler.postDelayed(new ProgressAnimator(this, 9), 20);
        } else {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.pbSerials.setVisibility(View.VISIBLE);
            activity.serialsProgress = 0;
            activity.pbSerials.setProgress(0);
            activity.serialsHandler.postDelayed(new ProgressAnimator(this, 10), 20);
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        // A result that arrives after the screen started closing is dropped without touching its
        // views.
        if (activity.isFinishing()) {
            return;
        }
        HalloweenActivity.dismissProgressDialog(activity);
        // These keys must match those the screen's status display reads.
        String key = kind == 0 ? "date_tv" : "date_series";
        if (result.equals("1")) {
            // The bar runs on to 100 without writing the date; it is stored once here.
            if (kind == 0) {
                // The live bar is redrawn at the value reached so far before the finishing
                // runnable continues from it.
                activity.pbLiveTv.setProgress(activity.liveProgress);
                // HalloweenProgressRunnable kind 1 finishes the live bar; kind 4 finishes the
                // series bar.
                activity.liveHandler.postDelayed(new HalloweenProgressRunnable(activity, 1), 10);
            } else {
                activity.serialsHandler.postDelayed(new HalloweenProgressRunnable(activity, 4), 10);
            }
            activity.appData.saveTimestamp(key);
            activity.updateStatus(DialogStyler.checkDate(activity.appData, key), key, false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // The date is cleared before updateStatus reads it back, so the section shows as not
            // loaded.
            activity.appData.clearPref(key);
            activity.updateStatus(DialogStyler.checkDate(activity.appData, key), key, true);
            (kind == 0 ? activity.pbLiveTv : activity.pbSerials).setVisibility(View.GONE);
            // Result "3" carries the server's own message; any other failure shows the generic
            // not-connected error.
            if (result.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
