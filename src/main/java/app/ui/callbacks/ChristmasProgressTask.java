/*
 * Animates one progress bar of a ChristmasActivity by posting itself again on that section's
 * Handler every 10 ms. The target code picks which counter, bar and Handler are used. Each run
 * increments the activity's shared movieProgress, liveProgress or seriesProgress field by one and
 * stops once it reaches 100. At 99 the section's overlay views and bar are hidden, so the last
 * tick updates a hidden bar. Two targets also save the section's timestamp and refresh its date
 * label on every tick.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.ChristmasActivity;
import dialog.DialogStyler;

/**
 * Progress-bar ticker for {@link ChristmasActivity}.
 * Each run advances one card's progress by one step and reschedules itself every 10 ms
 * until 100 is reached; at 99 the card's overlay views and bar are hidden.
 */
public final class ChristmasProgressTask implements Runnable {

    private static final int MOVIE       = 0;
    private static final int LIVE        = 1;
    private static final int LIVE_FINAL  = 2;
    private static final int SERIES      = 3;

    public final ChristmasActivity activity;
    /**
     * Target code: 0 is movies, 1 is live TV, 2 is live TV with timestamp saving and 3 is series
     * with timestamp saving; any other value animates series without saving.
     */
    public final int target;

    public ChristmasProgressTask(ChristmasActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        ChristmasActivity a = this.activity;
        switch (target) {
            case MOVIE:
                // This check ends the loop, because once the counter reaches 100 nothing is posted
                // again. Starting from 0, it takes 100 runs spaced at least 10 ms apart, so at
                // least 1000 ms in all.
                if (a.movieProgress < 100) {
                    a.movieProgress++;
                    a.movieProgressBar.setProgress(a.movieProgress);
                    // Views are hidden at 99, not 100, so they vanish one tick before the loop
                    // stops; a counter that already starts at 99 or above never hides them.
                    if (a.movieProgress == 99) {
                        a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        a.movieProgressBar.setVisibility(View.GONE);
                    }
                    a.movieHandler.postDelayed(this, 10);
                }
                break;
            case LIVE:
                if (a.liveProgress < 100) {
                    a.liveProgress++;
                    a.liveProgressBar.setProgress(a.liveProgress);
                    if (a.liveProgress == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.liveProgressBar.setVisibility(View.GONE);
                    }
                    a.liveHandler.postDelayed(this, 10);
                }
                break;
            case LIVE_FINAL:
                if (a.liveProgress < 100) {
                    a.liveProgress++;
                    a.liveProgressBar.setProgress(a.liveProgress);
                    if (a.liveProgress == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.liveProgressBar.setVisibility(View.GONE);
                    }
                    // The timestamp is saved and the label refreshed on every remaining tick, not
                    // once, so a run from 0 writes it 100 times.
                    a.settings.saveTimestamp("date_tv");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_tv"), "date_tv", false);
                    a.liveHandler.postDelayed(this, 10);
                }
                break;
            case SERIES:
                if (a.seriesProgress < 100) {
                    a.seriesProgress++;
                    a.seriesProgressBar.setProgress(a.seriesProgress);
                    if (a.seriesProgress == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.seriesProgressBar.setVisibility(View.GONE);
                    }
                    a.settings.saveTimestamp("date_series");
                    a.updateDateLabel(DialogStyler.checkDate(a.settings, "date_series"), "date_series", false);
                    a.seriesHandler.postDelayed(this, 10);
                }
                break;
            default:
                if (a.seriesProgress < 100) {
                    a.seriesProgress++;
                    a.seriesProgressBar.setProgress(a.seriesProgress);
                    if (a.seriesProgress == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.seriesProgressBar.setVisibility(View.GONE);
                    }
                    a.seriesHandler.postDelayed(this, 10);
                }
                break;
        }
    }
}
