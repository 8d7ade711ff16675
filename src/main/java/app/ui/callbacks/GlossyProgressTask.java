/*
 * Drives one Glossy section's progress bar to its end as a self-reposting Runnable. Each run bumps
 * the section's counter on the activity, copies it to the bar and posts itself again 10 ms later
 * on that section's handler. The counter, bar and handler live on GlossyActivity and are shared
 * with GlossyResultHandler, which resets the counter to 0 and, after a successful download, posts
 * this task with mode 1 or 2.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.GlossyActivity;

/**
 * Finishes a Glossy section's progress bar after its list arrived: one step every 10 ms up to
 * 100; at 99 the bar and the overlays over the sections needing that list are hidden. Mode 0
 * movies, 1 live TV, 2 series.
 */
public final class GlossyProgressTask implements Runnable {

    public final GlossyActivity activity;
    public final int mode;

    public GlossyProgressTask(GlossyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        GlossyActivity a = activity;
        switch (mode) {
            case 1 -> {
                // There is no repost once the counter is 100, which ends the chain; a task posted
                // at 100 does nothing.
                if (a.liveProgress < 100) {
                    a.liveProgress++;
                    a.pbLiveTv.setProgress(a.liveProgress);
                    // Counting from 0, the overlays go on the 99th run; one more run sets 100 and
                    // reposts, and the run after that finds 100 and stops.
                    if (a.liveProgress == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.pbLiveTv.setVisibility(View.GONE);
                    }
                    a.liveHandler.postDelayed(this, 10);
                }
            }
            case 2 -> {
                if (a.serialsProgress < 100) {
                    a.serialsProgress++;
                    a.pbSerials.setProgress(a.serialsProgress);
                    if (a.serialsProgress == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.pbSerials.setVisibility(View.GONE);
                    }
                    a.serialsHandler.postDelayed(this, 10);
                }
            }
            // Mode 0 and any value not listed land here.
            default -> {
                if (a.movieProgress < 100) {
                    a.movieProgress++;
                    a.pbMovie.setProgress(a.movieProgress);
                    if (a.movieProgress == 99) {
                        a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        a.pbMovie.setVisibility(View.GONE);
                    }
                    a.movieHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
