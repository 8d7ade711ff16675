/*
 * Throttles download progress reports and passes them to DownloadService, and separately works as
 * a MediaClock that computes a playback position. While started is false, onProgress first tells
 * the service that the download has begun; after that it calls sendProgress at most every 100 ms,
 * or on completion. On the main thread sendProgress formats the percent directly; on other threads
 * it packs the values into a Bundle for ProgressHandler. The clock methods add elapsed real time,
 * scaled by the current PlaybackParameters, to a stored base position.
 */
package app.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.download.ProgressHandler;
import app.utils.StringUtils;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.MediaClock;
import lantevik.streambox.activity.DownloadService;

// Relays download progress to DownloadService and also serves as a standalone media clock;
// both roles share the same fields.
public final class DownloadProgressClock implements MediaClock {

    /**
     * The progress methods cast this to DownloadService and the clock methods cast it to
     * PlaybackParameters, so calling a method of the other role throws ClassCastException.
     */
    public Object target;
    /**
     * Stays null until ensureHandler creates it; it is declared as Object and cast to
     * ProgressHandler at each use.
     */
    public Object progressHandler;
    /**
     * In the progress role this is the wall-clock time of the last sent update; in the clock role
     * it is the base position that getPositionUs starts from.
     */
    public long lastTimeMs;
    public boolean started;
    /**
     * In the progress role this is the byte count at the last sent update; in the clock role it is
     * the elapsedRealtime at which elapsed time starts being counted.
     */
    public long lastPositionMs;

    /**
     * Double-checked lazy creation: the first check skips the lock once the handler exists, and
     * the second check inside the class-level lock stops two threads from both creating one.
     */
    public void ensureHandler() {
        if (((ProgressHandler) progressHandler) != null) return;
        synchronized (DownloadProgressClock.class) {
            if (((ProgressHandler) progressHandler) == null) {
                this.progressHandler = new ProgressHandler(this, Looper.getMainLooper(), 12);
            }
        }
    }

    public void onProgress(long downloadedBytes, long totalBytes, float percentDownloaded) {
        // Runs only while started is false, so the start notice is sent once; it goes straight to
        // the service handler on the main thread and through ProgressHandler with the total size
        // otherwise.
        if (!started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                DownloadService service = (DownloadService) target;
                Handler handler = service.handler;
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            } else {
                ensureHandler();
                Message message = ((ProgressHandler) progressHandler).obtainMessage();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", totalBytes);
                message.setData(bundle);
                ((ProgressHandler) progressHandler).sendMessage(message);
            }
            started = true;
        }

        // The all -1 input is forwarded with speed -1 and returns at once, skipping the throttle,
        // the speed calculation and the completion message.
        if (downloadedBytes == -1L && totalBytes == -1L && percentDownloaded == -1f) {
            sendProgress(-1L, -1L, -1f, -1f);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastTimeMs;

        // The first call always passes, because lastTimeMs starts at 0 and deltaTime is then the
        // whole epoch time; completion passes even inside the 100 ms window so the final value is
        // never dropped.
        if (deltaTime >= 100 || downloadedBytes == totalBytes || percentDownloaded >= 1f) {
            // Prevents division by zero when a completion update arrives in the same millisecond
            // as the last one.
            if (deltaTime == 0) deltaTime += 1;
            long deltaBytes = downloadedBytes - lastPositionMs;
            // Long division happens before the float conversion, so the fraction is dropped:
            // 51,250 bytes over 100 ms gives 512 bytes per millisecond, not 512.5.
            float speed = deltaBytes / deltaTime;

            sendProgress(downloadedBytes, totalBytes, percentDownloaded, speed);

            // The clock is read again instead of reusing currentTime, so the time spent in
            // sendProgress counts toward the next interval.
            lastTimeMs = System.currentTimeMillis();
            lastPositionMs = downloadedBytes;
        }

        // The completion message is sent only from a background thread; a completion reported on
        // the main thread only gets the normal progress update.
        if ((downloadedBytes == totalBytes || percentDownloaded >= 1f) && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            Message message = ((ProgressHandler) progressHandler).obtainMessage();
            message.what = 3;
            ((ProgressHandler) progressHandler).sendMessage(message);
        }
    }

    /**
     * On the main thread only the percent reaches the service; the byte counts and speed travel
     * only in the message built on other threads.
     */
    public void sendProgress(long bytes, long total, float percent, float speed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendPercent(percent);
        } else {
            ensureHandler();
            Message message = ((ProgressHandler) progressHandler).obtainMessage();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong("numBytes", bytes);
            bundle.putLong("totalBytes", total);
            bundle.putFloat("percent", percent);
            bundle.putFloat("speed", speed);
            message.setData(bundle);
            ((ProgressHandler) progressHandler).sendMessage(message);
        }
    }

    /**
     * percent is treated as a 0–1 fraction and truncated to a whole number, so 0.457 becomes 45
     * before formatting; a null isStopped also blocks the message, because it does not equal
     * Boolean.FALSE.
     */
    public void sendPercent(float percent) {
        DownloadService service = (DownloadService) target;
        Handler handler = service.handler;
        // The percent text is posted only while the download is not stopped.
        if (Boolean.FALSE.equals(service.isStopped)) {
            Message message = handler.obtainMessage();
            message.what = 1;
            String formattedPercent = StringUtils.formatProgress((int) (percent * 100), "", new StringBuilder());
            message.obj = formattedPercent;
            handler.sendMessage(message);
        }
    }

    /**
     * Sets a new base position and, if the clock is running, restarts the elapsed-time count from
     * now so time is not counted twice.
     */
    public void updateBase(long timeMs) {
        lastTimeMs = timeMs;
        if (started) {
            lastPositionMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Records the real-time reference only on the first start; later calls keep the original
     * reference.
     */
    public void start() {
        if (!started) {
            lastPositionMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    @Override
    public long getPositionUs() {
        // Adds the real time elapsed since lastPositionMs to the base; at speed 1, 200 ms of
        // elapsed time adds 200,000, otherwise the parameters scale the playout time into media
        // time.
        long currentPositionMs = lastTimeMs;
        if (started) {
            long elapsedTimeMs = SystemClock.elapsedRealtime() - lastPositionMs;
            PlaybackParameters parameters = (PlaybackParameters) target;
            return currentPositionMs + (parameters.speed == 1f ? Util.msToUs(elapsedTimeMs) : parameters.getMediaTimeUsForPlayoutTimeMs(elapsedTimeMs));
        } else {
            return currentPositionMs;
        }
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return ((PlaybackParameters) target);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Rebases before swapping the parameters, so the time already elapsed is counted at the
        // old speed and not rescaled by the new one.
        if (started) {
            updateBase(getPositionUs());
        }
        target = playbackParameters;
    }

}
