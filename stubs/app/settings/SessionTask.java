// Stand-in: media3-session's MediaSessionStub.MediaItemPlayerTask (shrunk).
package app.settings;

public interface SessionTask {
    Object run(MediaSessionImpl session, ControllerInfo controller, int mediaItemIndex);
}
