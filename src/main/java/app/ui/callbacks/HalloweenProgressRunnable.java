/*
 * Animates the Halloween screen's loading bars by stepping a progress counter on the activity one
 * point per run, re-posting itself with a 10 ms delay until the counter reaches 100. The action
 * code picks the counter, bar and handler: 0 for movies, 1 and 2 for live TV, 3 and any other code
 * for series. Codes 2 and 3 also store a fresh date stamp and refresh the status text on every
 * tick. The counters, bars and handlers all live on the activity, so the runnable shares them with
 * any other code that reads or resets them.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import dialog.DialogStyler;
import lantevik.streambox.activity.ui.HalloweenActivity;

public final class HalloweenProgressRunnable implements Runnable {

    private final int action;
    private final HalloweenActivity activity;

    public HalloweenProgressRunnable(HalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                // This guard ends the loop. From 0, the 100th run lifts the counter to 100 and
                // still posts once more, taking about a second at 10 ms each. The run after it
                // finds the guard false and posts nothing.
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress++;
                    activity.pbMovie.setProgress(activity.moviesProgress);
                    // The tile's overlay view and the bar are hidden when the counter hits 99, one
                    // step before the loop stops. A counter that starts at 99 or above never hits
                    // 99 here, so it never hides them.
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
            }
            case 1 -> {
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.pbLiveTv.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 2 -> {
                if (activity.liveProgress < 100) {
                    activity.liveProgress++;
                    activity.pbLiveTv.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }
                    // Unlike case 1, this path records the live TV date stamp and pushes the
                    // checked date into the status line on every step, not only at the end.
                    activity.appData.saveTimestamp("date_tv");
                    activity.updateStatus(DialogStyler.checkDate(activity.appData, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 3 -> {
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.pbSerials.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    activity.appData.saveTimestamp("date_series");
                    activity.updateStatus(DialogStyler.checkDate(activity.appData, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
            default -> {
                if (activity.serialsProgress < 100) {
                    activity.serialsProgress++;
                    activity.pbSerials.setProgress(activity.serialsProgress);
                    if (activity.serialsProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
