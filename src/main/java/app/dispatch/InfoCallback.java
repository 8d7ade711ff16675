package app.dispatch;

import rtsp.RtspTrackTimes;

/** Told about an RTSP session as a whole: its description once known, or why it failed. */
public interface InfoCallback {
    void onSessionTimelineUpdated(RtspTrackTimes description);

    void onSessionFailure(String message, Throwable cause);
}
