// Stand-in: media3 exoplayer-rtsp's RtspSessionHeader (shrunk), which no registry here serves: the
// session id and its timeout.
package transport;

public final class SessionTransport {
    public final Object sessionId;
    public final long timeoutMs;

    public SessionTransport(String sessionId, long timeoutMs) {
        this.sessionId = sessionId;
        this.timeoutMs = timeoutMs;
    }
}
