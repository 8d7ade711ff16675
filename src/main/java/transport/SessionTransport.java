package transport;

/** The Session header of an RTSP response: the session id and its timeout. */
public final class SessionTransport {
    public final Object sessionId;
    public final long timeoutMs;

    public SessionTransport(String sessionId, long timeoutMs) {
        this.sessionId = sessionId;
        this.timeoutMs = timeoutMs;
    }
}
