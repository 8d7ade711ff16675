/*
 * Tracks one content load in MovieUiActivity, mode 0 for live TV and any other mode for series.
 * onStart reveals the section's placeholder views, resets its counter and progress bar and
 * schedules a ProgressAnimator. onEnd records the outcome in the date_* pref, refreshes the date
 * status and shows a toast. onError and onSuccess both hide the pb spinner, and onSuccess also
 * resumes loading.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import dialog.DialogStyler;
import common.LoadStateListener;

import callback.LoadCallback;

import lantevik.streambox.activity.ui.MovieUiActivity;

public final class MovieUiListener implements LoadCallback, LoadStateListener {

    public final int mode;
    public final MovieUiActivity activity;

    public MovieUiListener(MovieUiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (this.mode) {
            case 0: {
                MovieUiActivity.startLoading(this.activity);
                this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                this.activity.liveProgress.setVisibility(View.VISIBLE);
                // The counter and bar are zeroed before the animator is posted 20 ms later, so a
                // repeated load starts from 0 rather than from the last value.
                this.activity.liveCount = 0;
                this.activity.liveProgress.setProgress(0);
                this.activity.liveHandler.postDelayed(new ProgressAnimator(this, 13), 20);
                break;
            }
            default: {
                MovieUiActivity.startLoading(this.activity);
                this.activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                this.activity.seriesProgress.setVisibility(View.VISIBLE);
                this.activity.seriesCount = 0;
                this.activity.seriesProgress.setProgress(0);
                this.activity.seriesHandler.postDelayed(new ProgressAnimator(this, 14), 20);
                break;
            }
        }
    }

    @Override
    public void onError() {
        this.activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String string, String string2) {
        switch (this.mode) {
            case 0: {
                // A load that ends after the activity has begun closing is dropped, so no views or
                // prefs are touched.
                if (this.activity.isFinishing()) break;
                MovieUiActivity.finishLoading(this.activity);
                // Status "1" counts as success: the date pref gets a fresh timestamp and
                // updateDateStatus is passed false. Any other status clears the pref and passes
                // true.
                if (string.equals("1")) {
                    this.activity.liveProgress.setProgress(this.activity.liveCount);
                    // The bar is set to the current count first, then MovieUiProgressTask mode 2
                    // is posted on the same handler 10 ms later.
                    this.activity.liveHandler.postDelayed(new MovieUiProgressTask(this.activity, 2), 10);
                    this.activity.prefs.saveTimestamp("date_tv");
                    this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_tv"), "date_tv", false);
                    Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    break;
                }
                this.activity.prefs.clearPref("date_tv");
                this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_tv"), "date_tv", true);
                this.activity.liveProgress.setVisibility(View.GONE);
                // Status "3" shows the server's own message from string2; every other failure
                // shows the generic not-connected text.
                if (string.equals("3")) {
                    Toasty.makeText(this.activity, true, string2, 0);
                    break;
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                if (this.activity.isFinishing()) break;
                MovieUiActivity.finishLoading(this.activity);
                if (string.equals("1")) {
                    // Same flow as the live branch but on seriesHandler and date_series, posting
                    // MovieUiProgressTask mode 0.
                    this.activity.seriesHandler.postDelayed(new MovieUiProgressTask(this.activity, 0), 10);
                    this.activity.prefs.saveTimestamp("date_series");
                    this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_series"), "date_series", false);
                    Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    break;
                }
                this.activity.prefs.clearPref("date_series");
                this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_series"), "date_series", true);
                this.activity.seriesProgress.setVisibility(View.GONE);
                if (string.equals("3")) {
                    Toasty.makeText(this.activity, true, string2, 0);
                    break;
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public void onSuccess() {
        // continueLoading is the same step PaletteCallback runs when the first image fails, so
        // both this success and that failure let loading go on.
        MovieUiActivity.continueLoading(this.activity);
        this.activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
