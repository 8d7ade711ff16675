// Stand-in: media3 exoplayer-rtsp's RtspClient.MessageListener and its DESCRIBE response (shrunk),
// which no registry here serves.
package callbacks;

import com.google.common.collect.ImmutableMap;

import java.util.Locale;

import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspTrackTimes;

public final class RtspRequestSender {
    public final Object owner;
    public final RtspHeaders headers;
    public final RtspTrackTimes description;
    public final int status;
    public final boolean flag;

    public RtspRequestSender(RtspClient owner) {
        this.owner = owner;
        this.headers = null;
        this.description = null;
        this.status = 0;
        this.flag = false;
    }

    public RtspRequestSender(RtspHeaders headers, RtspTrackTimes description, int status, boolean flag) {
        this.owner = null;
        this.headers = headers;
        this.description = description;
        this.status = status;
        this.flag = flag;
    }

    /** The session is described: listeners learn its tracks, then track setup starts. */
    public void onDescribeResponseReceived(RtspRequestSender response) {
        RtspClient client = (RtspClient) owner;
        if (response.description.media.isEmpty()) {
            client.sessionInfoListener.onSessionFailure("No playable track.", null);
            return;
        }
        client.sessionInfoListener.onSessionTimelineUpdated(response.description);
        client.hasUpdatedTimeline = true;
        client.continueSetup();
    }

    /** Paused: the client is ready again and plays from a seek that was waiting for the pause. */
    public void onPauseResponseReceived() {
        RtspClient client = (RtspClient) owner;
        client.state = 1;
        if (client.pendingSeekPositionUs != -9223372036854775807L) {
            long positionMs = client.pendingSeekPositionUs / 1000;
            client.messageSender.sendRequest(client.messageSender.buildRequest(6, client.sessionId,
                    ImmutableMap.of("Range", String.format(Locale.US, "npt=%.3f-", positionMs / 1000.0)), client.uri));
        }
    }
}
