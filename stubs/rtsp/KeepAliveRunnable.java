// Stand-in: media3 exoplayer-rtsp's RtspClient.KeepAliveMonitor (shrunk), which no registry here
// serves: sends OPTIONS every interval so the server keeps the session.
package rtsp;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;

import queue.QueueNode;

public final class KeepAliveRunnable implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public KeepAliveRunnable(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        QueueNode sender = client.messageSender;
        sender.sendRequest(sender.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        // Nothing here stops the repeat; media3's monitor has a close that does.
        handler.postDelayed(this, intervalMs);
    }
}
