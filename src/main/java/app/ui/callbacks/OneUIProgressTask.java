/*
 * A Runnable that advances one OneUIActivity progress counter per run and reposts itself every 10
 * ms on that bar's handler until the counter reaches 100. Mode 0 and any unlisted mode drive
 * series, 1 drives movies, 2 and 4 drive live TV, and 3 updates the clock text. The default branch
 * and mode 4 also save and recheck their date key on every step. Starting from 0, runs set the bar
 * to 1 through 100 over 100 runs, and a 101st run sees 100 and stops reposting. The counters
 * belong to the activity, so two posted instances for the same bar would each increment them.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import dialog.DialogStyler;
import lantevik.streambox.activity.ui.OneUIActivity;

public final class OneUIProgressTask implements Runnable {

    public final OneUIActivity activity;
    public final int mode;

    public OneUIProgressTask(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The counter check is the only stop condition for this chain.
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    // Views and the loader are hidden at 99, one step (about 10 ms) before the
                    // bar's last value of 100.
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                        OneUIActivity.stopLoader(activity.seriesLoader);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            // Any mode outside 0 to 4, such as 5, takes this series path. It rewrites
            // "date_series" on each step, which is about 100 saves in a full run from zero.
            default:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                        OneUIActivity.stopLoader(activity.seriesLoader);
                    }
                    activity.settings.saveTimestamp("date_series");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            case 3:
                // Clock refresh, once a second
                if (activity.tvTime != null) {
                    try {
                        // hh gives a 12-hour hour and a gives the AM/PM marker in the default
                        // locale, so 14:05 shows as 02:05 PM in English.
                        String homeDateTime = "hh:mm a";
                        DateFormat dateFormat = new SimpleDateFormat(homeDateTime);
                        String currentDateandTime = dateFormat.format(Calendar.getInstance().getTime());
                        activity.tvTime.setText(currentDateandTime);
                    } catch (Exception e) {
                    }
                }
                // The repost is unconditional, so this mode keeps running every second even while
                // tvTime is null, until it is removed from handlerTime.
                activity.handlerTime.postDelayed(this, 1000);
                break;
            case 2:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                        OneUIActivity.stopLoader(activity.liveLoader);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                        OneUIActivity.stopLoader(activity.movieLoader);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            // Same stepping as mode 2, but it also saves "date_tv" and refreshes its status on
            // each step.
            case 4:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                        OneUIActivity.stopLoader(activity.liveLoader);
                    }
                    activity.settings.saveTimestamp("date_tv");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
        }
    }
}
