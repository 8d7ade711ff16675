/*
 * Reports one section download of the Glossy home to its views. onStart blocks the section and
 * resets its counter. onEnd either hands the bar to GlossyProgressTask and stores the section's
 * save time, or clears that time and hides the bar. Mode 0 means live TV and any other mode means
 * series, both here and in the pref key.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;

import lantevik.streambox.activity.ui.GlossyActivity;

/**
 * Follows the download of the Glossy home's live TV list (mode 0) or series list (mode 1): the
 * section is blocked and its bar shown while it runs; on success the save time is stored and the
 * bar runs out, otherwise the section returns to "not downloaded" and the error is shown.
 */
public final class GlossyResultHandler implements LoadCallback {

    public final GlossyActivity activity;
    public final int mode;

    public GlossyResultHandler(GlossyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        GlossyActivity a = activity;
        GlossyActivity.showDialog(a);
        if (mode == 0) {
            a.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            a.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            a.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            a.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            a.pbLiveTv.setVisibility(View.VISIBLE);
            // Resetting the counter matters, because a GlossyProgressTask posted later would stop
            // at once on a leftover 100.
            a.liveProgress = 0;
            a.pbLiveTv.setProgress(0);
        } else {
            a.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            a.pbSerials.setVisibility(View.VISIBLE);
            a.serialsProgress = 0;
            a.pbSerials.setProgress(0);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        GlossyActivity a = activity;
        // When the activity is finishing, everything is skipped, including hiding the dialog and
        // storing the date.
        if (a.isFinishing()) {
            return;
        }
        GlossyActivity.hideDialog(a);
        String dateKey = mode == 0 ? "date_tv" : "date_series";
        // Only the exact string "1" succeeds; null or any other value takes the failure branch.
        if ("1".equals(result)) {
            if (mode == 0) {
                // Handler mode 0 becomes task mode 1 and any other mode becomes task mode 2, so
                // the two numberings differ.
                a.liveHandler.postDelayed(new GlossyProgressTask(a, 1), 10);
            } else {
                a.serialsHandler.postDelayed(new GlossyProgressTask(a, 2), 10);
            }
            a.prefManager.saveTimestamp(dateKey);
            a.updateDateLabel(Boolean.FALSE, dateKey, Boolean.FALSE);
            Toast.makeText(a, a.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            a.prefManager.clearPref(dateKey);
            a.updateDateLabel(Boolean.TRUE, dateKey, Boolean.TRUE);
            (mode == 0 ? a.pbLiveTv : a.pbSerials).setVisibility(View.GONE);
            // Result "3" shows the server's message as is; every other failure shows the generic
            // not-connected text.
            if ("3".equals(result)) {
                Toasty.makeText(a, true, message, 0);
            } else {
                Toast.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
