/*
 * A Runnable that steps one VUIActivity progress counter per run on that bar's handler, every 10
 * ms, until it reaches 100. Mode 4 and any unlisted mode drive series, 3 drives series and also
 * stamps "date_series", 2 drives live TV and also stamps "date_tv", 1 drives live TV only, and 0
 * drives movies. From 0, a full run makes 100 stepping runs plus one final run that stops. The
 * views are hidden when the counter reaches 99. The counters are fields of the activity, shared
 * with the load callbacks that zero them in onStart.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import dialog.DialogStyler;
import lantevik.streambox.activity.ui.VUIActivity;

public final class VUIProgressTask implements Runnable {

    public final VUIActivity activity;
    public final int mode;

    public VUIProgressTask(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each step advances the bar by one and reschedules itself until 100
        switch (mode) {
            // Any mode not listed, such as 5 or -1, runs the plain series branch.
            default:
            case 4:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    // Hiding happens at 99, so the views disappear one step before the bar reaches
                    // 100.
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            case 3:
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    // Saved on every step after the increment, so a full run from zero writes the
                    // key about 100 times.
                    activity.settings.saveTimestamp("date_series");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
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
                    }
                    // Mirrors mode 3 for the live bar, stamping "date_tv" on each step.
                    activity.settings.saveTimestamp("date_tv");
                    activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 0:
                // Uses progressMovie and handlerMovie, so this chain is independent of the series
                // and live chains.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
        }
    }
}
