package app.ui.callbacks;

import android.view.View;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.MovieUiActivity;

/**
 * Finishes a section's progress bar of {@link MovieUiActivity} after its download succeeded: each run
 * adds 1 and reposts itself after 10 ms until 100; at 99 the section's overlays and the bar are
 * hidden. mode picks the section: 0 series, 1 movies, 2 live TV (any other value).
 */
public final class MovieUiProgressTask implements Runnable {

    public final MovieUiActivity activity;
    public final int mode;

    public MovieUiProgressTask(MovieUiActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        MovieUiActivity a = this.activity;
        switch (mode) {
            case 0:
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
            case 1:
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
            default:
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
        }
    }
}
