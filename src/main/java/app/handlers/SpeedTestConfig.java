package app.handlers;

import app.speedtest.ProgressStats;
import lantevik.streambox.activity.NetworkSpeedActivity;

/**
 * Receives the speed test's reports on the test's worker thread and hands them to the network
 * speed screen (activity) on its main thread.
 */
public final class SpeedTestConfig {

    public final Object activity;
    public final int kind;

    public SpeedTestConfig(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * One report: speed is the speed since the last report and average the speed since the start,
     * both in Mbit/s. stats.percent reaches 100 with the last report.
     */
    public void onProgress(float percent, double speed, double average, ProgressStats stats) {
        NetworkSpeedActivity screen = (NetworkSpeedActivity) activity;
        screen.runOnUiThread(new SpeedUpdateRunnable(this, speed, 0));
        screen.runOnUiThread(new SpeedProgressRunnable(this, percent, speed, average, stats));
    }

    /** The download could not be made or broke off: the screen shows the failed state (5). */
    public void onFailed() {
        NetworkSpeedActivity screen = (NetworkSpeedActivity) activity;
        screen.runOnUiThread(() -> {
            if (!screen.isFinishing()) {
                screen.setState(5);
            }
        });
    }
}
