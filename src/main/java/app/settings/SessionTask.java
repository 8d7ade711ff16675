package app.settings;

/** Work run for a controller against the session at a media item index; returns its future. */
public interface SessionTask {
    Object run(MediaSessionImpl session, ControllerInfo controller, int mediaItemIndex);
}
