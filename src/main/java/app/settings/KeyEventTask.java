package app.settings;

/** Key event waiting to be handed to the session; pending is cleared once it has run. */
public final class KeyEventTask {
    public final MediaSessionImpl session;
    public Object pending;

    public KeyEventTask(MediaSessionImpl session) {
        this.session = session;
    }
}
