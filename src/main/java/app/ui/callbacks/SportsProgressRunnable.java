/*
 * Animates a SportsActivity progress bar by rescheduling itself, using the activity's own counter
 * fields as shared state. Each run adds one to the chosen counter, shows it on the bar and posts
 * itself again 10 ms later on that section's handler, stopping once the counter reaches 100. Mode
 * 0 drives movies, 1 and 2 live TV, and 3 or any higher value series; modes 2 and 3 also stamp the
 * date pref on every step.
 */
package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import dialog.DialogStyler;

import lantevik.streambox.activity.ui.SportsActivity;

public final class SportsProgressRunnable implements Runnable {

    public final SportsActivity activity;
    public final int mode;

    public SportsProgressRunnable(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                SportsActivity sportsActivity = this.activity;
                // Trace from 0: each run adds one, the run that reaches 99 hides the section, one
                // more run sets 100 and still reposts, and the next run sees 100 and stops, about
                // 100 steps of 10 ms. A counter already at 100 or more stops at once without
                // hiding anything.
                if (sportsActivity.movieCount < 100) {
                    sportsActivity.movieCount++;
                    sportsActivity.movieProgress.setProgress(this.activity.movieCount);
                    if (this.activity.movieCount == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgress.setVisibility(View.GONE);
                    }
                    // The reposted object is this same instance, so its mode and activity carry
                    // over to every step.
                    this.activity.movieHandler.postDelayed(this, 10);
                }
                break;
            }
            case 1: {
                SportsActivity sportsActivity = this.activity;
                if (sportsActivity.liveCount < 100) {
                    sportsActivity.liveCount++;
                    sportsActivity.liveProgress.setProgress(this.activity.liveCount);
                    if (this.activity.liveCount == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgress.setVisibility(View.GONE);
                    }
                    this.activity.liveHandler.postDelayed(this, 10);
                }
                break;
            }
            case 2: {
                SportsActivity sportsActivity = this.activity;
                if (sportsActivity.liveCount < 100) {
                    sportsActivity.liveCount++;
                    sportsActivity.liveProgress.setProgress(this.activity.liveCount);
                    if (this.activity.liveCount == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgress.setVisibility(View.GONE);
                    }
                    // Mode 2 rewrites the date_tv timestamp and refreshes its status on each of
                    // the roughly 100 steps, not once at the end.
                    this.activity.prefs.saveTimestamp("date_tv");
                    this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_tv"), "date_tv", false);
                    this.activity.liveHandler.postDelayed(this, 10);
                }
                break;
            }
            case 3: {
                SportsActivity sportsActivity = this.activity;
                if (sportsActivity.seriesCount < 100) {
                    sportsActivity.seriesCount++;
                    sportsActivity.seriesProgress.setProgress(this.activity.seriesCount);
                    if (this.activity.seriesCount == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }
                    // Mode 3 does the same for date_series, on the series handler.
                    this.activity.prefs.saveTimestamp("date_series");
                    this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_series"), "date_series", false);
                    this.activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }
            default: {
                SportsActivity sportsActivity = this.activity;
                if (sportsActivity.seriesCount < 100) {
                    sportsActivity.seriesCount++;
                    sportsActivity.seriesProgress.setProgress(this.activity.seriesCount);
                    if (this.activity.seriesCount == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }
                    this.activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }
        }
    }
}
