/*
 * Posted with one speed value from the speed test: mode 0 sends it to updateSpeed and writes the
 * formatted speed into speedLabel, and any other mode passes it to updateStats with the activity's
 * stored average.
 */
package app.handlers;

import android.widget.TextView;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.NetworkSpeedActivity;

public final class SpeedUpdateRunnable implements Runnable {

    public final int mode;
    public final SpeedTestConfig holder;
    public final double speed;

    public SpeedUpdateRunnable(final SpeedTestConfig holder, final double speed, int i) {
        this.mode = i;
        this.holder = holder;
        this.speed = speed;
    }

    @Override
    public final void run() {
        double d = this.speed;
        SpeedTestConfig config = this.holder;
        switch (mode) {
            case 0:
                NetworkSpeedActivity context1 = (NetworkSpeedActivity) config.activity;
                context1.updateSpeed((float) d, true);
                TextView label = context1.speedLabel;
                // The label can be null, and then only the speed is updated.
                if (label != null) {
                    label.setText(context1.getString(R.string.speed_download_label, NetworkSpeedActivity.formatSpeed(d)));
                }
                return;
            default:
                NetworkSpeedActivity context2 = (NetworkSpeedActivity) config.activity;
                // Only the speed is new here; the average is read from the activity at the moment
                // the runnable runs.
                context2.updateStats(d, context2.average);
        }
    }
}
