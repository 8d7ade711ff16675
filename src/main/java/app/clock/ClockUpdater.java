package app.clock;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.settings.SessionPrefs;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * The header clock of the list screens: kind 26 is the live TV screen, 27 movies and 29 series.
 * Each run shows the current time ("HH:mm", or "hh:mm a" when the 12-hour format is chosen) and
 * posts itself again one second later on the screen's clock handler, until the screen removes it.
 */
public final class ClockUpdater implements Runnable {

    public final Object activity;
    public final int kind;
    public final SimpleDateFormat format;

    public ClockUpdater(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        boolean is24h = new SessionPrefs((android.content.Context) activity, 2).isTimeFormat24();
        // The format is fixed when the updater is made, so a changed 12/24-hour setting shows only
        // in a new updater. For example, 14:05 becomes 02:05 PM.
        this.format = new SimpleDateFormat(is24h ? "HH:mm" : "hh:mm a", Locale.getDefault());
    }

    @Override
    public final void run() {
        TextView clock;
        Handler handler;
        // Any kind other than 26 or 27 is taken as the series screen.
        switch (kind) {
            case 26: {
                LiveTvActivity live = (LiveTvActivity) activity;
                clock = live.clockText;
                handler = live.clockHandler;
                break;
            }
            case 27: {
                MovieActivity movies = (MovieActivity) activity;
                clock = movies.tvLiveClock;
                handler = movies.clockHandler;
                break;
            }
            default: {
                SeriesActivity series = (SeriesActivity) activity;
                clock = series.liveClock;
                handler = series.clockHandler;
                break;
            }
        }
        // A missing clock view skips the text, but the updater still posts itself again.
        if (clock != null) {
            clock.setText(format.format(new Date()));
        }
        // This runs until the screen removes it from its handler. While queued, it keeps a
        // reference to the activity.
        handler.postDelayed(this, 1000);
    }
}
