package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.handlers.DownloadProgressClock;
import lantevik.streambox.activity.DownloadService;

/**
 * Carries download progress reported on a worker thread over to the main thread (kind 12), where
 * the download notification is updated: 1 the download started, 2 a progress step (its "percent"
 * is shown), 3 the download finished.
 */
public final class ProgressHandler extends Handler {

    public final DownloadProgressClock clock;
    public final int kind;

    public ProgressHandler(DownloadProgressClock clock, Looper looper, int kind) {
        // handleMessage runs on this looper's thread, which must be the main looper for the
        // notification updates.
        super(looper);
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadService service = (DownloadService) clock.target;
        // Codes 1 and 3 are relayed to the service handler as 0 and 2. Any other code besides 2 is
        // ignored.
        switch (msg.what) {
            case 1:
                // The notification shows the current item's title.
                service.handler.sendEmptyMessage(0);
                break;
            case 2:
                // A message without a "percent" entry reads as 0.
                clock.sendPercent(msg.getData().getFloat("percent"));
                break;
            case 3:
                // The notification switches to the done state.
                service.handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
    }
}
