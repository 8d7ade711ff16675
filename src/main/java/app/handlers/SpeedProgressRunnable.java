/*
 * Posted with one progress sample from the speed test, it passes the percent and the speed and
 * average values to NetworkSpeedActivity. When the sample's stats reach 100 percent, it also moves
 * the activity to stage 4 and, on TV boxes, posts a ViewRunnable to the content view.
 */
package app.handlers;

import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import java.util.Objects;

import app.speedtest.ProgressStats;
import lantevik.streambox.activity.NetworkSpeedActivity;

public final class SpeedProgressRunnable implements Runnable {

    public final  SpeedTestConfig holder;
    public final  double speed;
    public final  double average;
    public final  ProgressStats stats;
    public final  float percent;

    public SpeedProgressRunnable(final SpeedTestConfig holder,
                                 final float percent,
                                 final double speed,
                                 final double average,
                                 final ProgressStats stats) {
        this.holder = holder;
        this.percent = percent;
        this.speed = speed;
        this.average = average;
        this.stats = stats;
    }

    @Override
    public final void run() {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) holder.activity;
        activity.setProgress(percent, true);
        activity.updateStats(speed, average);

        // The end is checked on stats.percent rather than on the float percent field, so the two
        // values can differ.
        if (stats.percent >= 100) {
            activity.setStage(4);
            if (DeviceUtils.isTvBox(activity)) {
                View view = activity.contentView;
                // A null contentView throws here instead of being posted to.
                Objects.requireNonNull(view);
                view.post(new ViewRunnable(view, 1));
            }
        }
    }
}
