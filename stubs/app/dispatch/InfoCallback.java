// Stand-in: media3 exoplayer-rtsp's RtspClient.SessionInfoListener (shrunk), which no registry here
// serves.
package app.dispatch;

import rtsp.RtspTrackTimes;

public interface InfoCallback {
    void onSessionTimelineUpdated(RtspTrackTimes description);

    void onSessionFailure(String message, Throwable cause);
}
