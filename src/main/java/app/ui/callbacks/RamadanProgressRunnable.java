package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.RamadanActivity;

/**
 * Self-reposting step that finishes one section's progress bar on {@link RamadanActivity} once
 * its list is loaded: 0 movies, 1 live TV, 2 series. Each run adds one and reposts after 10 ms
 * until 100; at 99 the section's overlays and bar are hidden.
 */
public final class RamadanProgressRunnable implements Runnable {

    private final RamadanActivity activity;
    private final int section;

    public RamadanProgressRunnable(RamadanActivity activity, int section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void run() {
        RamadanActivity a = activity;
        switch (section) {
            case 0:
                if (a.progressStatusMovie < 100) {
                    a.progressStatusMovie++;
                    a.progressBarMovie.setProgress(a.progressStatusMovie);
                    if (a.progressStatusMovie == 99) {
                        a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        a.progressBarMovie.setVisibility(View.GONE);
                    }
                    a.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 1:
                if (a.progressStatusLive < 100) {
                    a.progressStatusLive++;
                    a.progressBarLive.setProgress(a.progressStatusLive);
                    if (a.progressStatusLive == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.progressBarLive.setVisibility(View.GONE);
                    }
                    a.handlerLive.postDelayed(this, 10);
                }
                break;
            default:
                if (a.progressStatusSeries < 100) {
                    a.progressStatusSeries++;
                    a.progressBarSeries.setProgress(a.progressStatusSeries);
                    if (a.progressStatusSeries == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.progressBarSeries.setVisibility(View.GONE);
                    }
                    a.handlerSeries.postDelayed(this, 10);
                }
                break;
        }
    }
}
