package speedtest;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

import app.handlers.SpeedTestConfig;
import app.speedtest.ProgressStats;
import lantevik.streambox.activity.NetworkSpeedActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the network speed test: downloads url on a worker thread and reports the measured speed to
 * config, which hands it to the activity on the main thread. Only mode 1 (download) runs a test.
 */
public final class Dispatcher {

    /** Mode that downloads url and measures the speed. */
    public static final int MODE_DOWNLOAD = 1;

    /** Interval between two reports, in milliseconds. */
    private static final long REPORT_INTERVAL_MS = 200;

    public final int kind;
    /**
     * The caller must set activity, config, mode and url before start. A null activity or config
     * throws on the worker thread.
     */
    public NetworkSpeedActivity activity;
    public SpeedTestConfig config;
    public int mode;
    public String url;

    private final OkHttpClient client = new OkHttpClient();
    private Thread worker;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /** Starts the test unless one is already running or the mode is not a download. */
    public synchronized void start() {
        // The check and the thread start happen under the lock, so two calls cannot start two
        // workers.
        if (mode != MODE_DOWNLOAD || url == null || (worker != null && worker.isAlive())) {
            return;
        }
        worker = new Thread(this::download, "speed-test");
        worker.start();
    }

    private void download() {
        // no-cache asks caches not to serve a stored copy, which would distort the measured speed.
        Request request = new Request.Builder().url(url).header("Cache-Control", "no-cache").build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                config.onFailed();
                return;
            }
            // OkHttp gives -1 when the server sends no length; ProgressStats gets that value
            // unchanged.
            long total = body.contentLength();
            byte[] buffer = new byte[16 * 1024];
            long start = SystemClock.elapsedRealtime();
            long lastReport = start;
            long bytes = 0;
            long bytesAtLastReport = 0;
            InputStream in = body.byteStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                // A closed screen ends the test; nothing more is reported.
                if (activity.isFinishing()) {
                    return;
                }
                bytes += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REPORT_INTERVAL_MS) {
                    // Speed over the last interval: 500,000 bytes in 200 ms gives 20 Mbps.
                    double speed = mbps(bytes - bytesAtLastReport, now - lastReport);
                    ProgressStats stats = new ProgressStats(bytes, total, false);
                    config.onProgress(stats.percent, speed, mbps(bytes, now - start), stats);
                    lastReport = now;
                    bytesAtLastReport = bytes;
                }
            }
            // At least 1 ms, so a download that ends within the same millisecond still reports a
            // speed instead of 0.
            long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
            double average = mbps(bytes, elapsed);
            config.onProgress(100f, average, average, new ProgressStats(bytes, total, true));
        } catch (IOException e) {
            // Read errors also end here. config is called on the worker thread.
            config.onFailed();
        }
    }

    /** Megabits per second for a byte count received in the given milliseconds. */
    private static double mbps(long bytes, long millis) {
        // Decimal megabits: 1,000,000 bits per second is 1 Mbps.
        return millis <= 0 ? 0 : bytes * 8d / (millis / 1000d) / 1_000_000d;
    }
}
