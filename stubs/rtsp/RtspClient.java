// Stand-in: media3 exoplayer-rtsp's RtspClient (shrunk), which no registry here serves: one RTSP
// session with a server; state is -1 before OPTIONS, 0 initialised, 1 ready, 2 playing. Only dead
// dispatcher cases reach it.
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import app.dispatch.InfoCallback;
import errors.RtspErrorException;
import net.RtspAddress;
import queue.QueueNode;

public final class RtspClient {

    /** Carries serialized messages to the server. */
    public interface MessageChannel {
        void send(List<?> lines);
    }

    /** Told how playback of the session goes. */
    public interface PlaybackEventListener {
        void onPlaybackStarted(long startPositionUs, List<?> trackTimings);

        void onRtspSetupCompleted();

        void onPlaybackError(RtspErrorException error);
    }

    /** A track still to be set up: its URI and the Transport header to ask for. */
    public static final class PendingSetup {
        public final Uri trackUri;
        public final String transport;

        public PendingSetup(Uri trackUri, String transport) {
            this.trackUri = trackUri;
            this.transport = transport;
        }
    }

    public final InfoCallback sessionInfoListener;
    public final PlaybackEventListener playbackEventListener;
    public final MessageChannel messageChannel;
    public final String userAgent;
    public final QueueNode messageSender;
    /** Requests awaiting a response, by CSeq. */
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final Deque<PendingSetup> pendingSetups = new ArrayDeque<>();
    public Uri uri;
    public RtspAddress userInfo;
    public RtspUtil.AuthenticationInfo authenticationInfo;
    public boolean receivedAuthorizationRequest;
    public String sessionId;
    public long sessionTimeoutMs = 60_000;
    public KeepAliveRunnable keepAliveMonitor;
    public int state = -1;
    public long pendingSeekPositionUs = -9223372036854775807L;
    /** Set once listeners know the session's tracks; later errors are playback errors. */
    public boolean hasUpdatedTimeline;

    public RtspClient(InfoCallback sessionInfoListener, PlaybackEventListener playbackEventListener,
            MessageChannel messageChannel, String userAgent, Uri uri) {
        this.sessionInfoListener = sessionInfoListener;
        this.playbackEventListener = playbackEventListener;
        this.messageChannel = messageChannel;
        this.userAgent = userAgent;
        // Keeps any user info in the URI; media3 strips it here and keeps it only in userInfo.
        this.uri = uri;
        this.userInfo = RtspUtil.parseUserInfo(uri);
        this.messageSender = new QueueNode(this);
    }

    /** Reports error to playback once the tracks are known, else fails the session. */
    public static void notifyError(RtspClient client, RtspErrorException error) {
        if (client.hasUpdatedTimeline) {
            client.playbackEventListener.onPlaybackError(error);
        } else {
            String message = error.getMessage();
            client.sessionInfoListener.onSessionFailure(message == null ? "" : message, error);
        }
    }

    /** Sets up the next waiting track, or reports that every track is set up. */
    public void continueSetup() {
        PendingSetup next = pendingSetups.pollFirst();
        if (next == null) {
            playbackEventListener.onRtspSetupCompleted();
            return;
        }
        messageSender.sendRequest(messageSender.buildRequest(10, sessionId,
                com.google.common.collect.ImmutableMap.of("Transport", next.transport), next.trackUri));
    }
}
