/*
 * Reacts to the start and end of a series or live TV data load for OneUIActivity. onStart resets
 * the screen, shows the section's overlay views and a bar set to 0, shows the renew icon and posts
 * a ProgressAnimator. onEnd does nothing if the activity is finishing; otherwise it dismisses the
 * progress dialog. On success it then posts a OneUIProgressTask and saves the section's timestamp;
 * on failure it clears the date preference and hides the bar and icon. The activity's progress
 * counters and Handlers are shared with those tasks.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import lantevik.streambox.activity.ui.OneUIActivity;
import dialog.DialogStyler;

/**
 * Load-status listener for the series and live TV data of {@link OneUIActivity}.
 * Shows the progress views on start and saves or clears the section's date on the result.
 */
public final class OneUIStatusListener implements LoadCallback {

    private static final int SERIES  = 0;

    public final OneUIActivity activity;
    /**
     * Type 0 handles series; every other value handles live TV.
     */
    public final int type;

    public OneUIStatusListener(OneUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
        OneUIActivity a = this.activity;
        switch (type) {
            case SERIES:
                OneUIActivity.resetViews(a);
                a.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                a.seriesProgressBar.setVisibility(View.VISIBLE);
                // Resetting the counter and the bar here means each load starts from an empty bar.
                a.seriesProgress = 0;
                a.seriesProgressBar.setProgress(0);
                OneUIActivity.showRenewIcon(a.seriesAutoRenewIcon);
                // The animator receives this listener and 15 (17 in the live TV branch), and first
                // runs after 20 ms.
                a.seriesHandler.postDelayed(
                        new ProgressAnimator(this, 15),
                        20);
                break;
            default:
                OneUIActivity.resetViews(a);
                a.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                a.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                a.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                a.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                a.liveProgressBar.setVisibility(View.VISIBLE);
                a.liveProgress = 0;
                a.liveProgressBar.setProgress(0);
                OneUIActivity.showRenewIcon(a.tvAutoRenewIcon);
                a.liveHandler.postDelayed(
                        new ProgressAnimator(this, 17),
                        20);
                break;
        }
    }

    @Override
    public void onEnd(String success, String message) {
        OneUIActivity a = this.activity;
        switch (type) {
            case SERIES:
                // A result that arrives after the activity began finishing is ignored, so no views
                // or preferences are touched.
                if (a.isFinishing()) {
                    return;
                }
                a.dismissProgress();
                // Status 1 means success; on failure, 3 shows the message argument through Toasty,
                // and any other value shows the generic not-connected error.
                if (success.equals("1")) {
                    // Target 0 of OneUIProgressTask is posted after 10 ms to carry the series bar
                    // forward; the timestamp saved next feeds the date label.
                    a.seriesHandler.postDelayed(new OneUIProgressTask(a, 0), 10);
                    a.settings.saveTimestamp("date_series");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_series"), "date_series", false);
                    Toast.makeText(a, a.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing date_series on failure makes the section read as not loaded, so
                    // later checks of that preference see an empty value.
                    a.settings.clearPref("date_series");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_series"), "date_series", true);
                    a.seriesProgressBar.setVisibility(View.GONE);
                    OneUIActivity.hideRenewIcon(a.seriesAutoRenewIcon);
                    if (success.equals("3")) {
                        Toasty.makeText(a, true, message, 0);
                    } else {
                        Toast.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if (a.isFinishing()) {
                    return;
                }
                a.dismissProgress();
                if (success.equals("1")) {
                    // The bar is first set to the current counter, then target 2 of
                    // OneUIProgressTask continues from that value.
                    a.liveProgressBar.setProgress(a.liveProgress);
                    a.liveHandler.postDelayed(new OneUIProgressTask(a, 2), 10);
                    a.settings.saveTimestamp("date_tv");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_tv"), "date_tv", false);
                    Toast.makeText(a, a.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    a.settings.clearPref("date_tv");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_tv"), "date_tv", true);
                    a.liveProgressBar.setVisibility(View.GONE);
                    OneUIActivity.hideRenewIcon(a.tvAutoRenewIcon);
                    if (success.equals("3")) {
                        Toasty.makeText(a, true, message, 0);
                    } else {
                        Toast.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
