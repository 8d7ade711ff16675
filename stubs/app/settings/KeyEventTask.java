// Stand-in: media3-session's pending media key of the legacy stub (shrunk), as the dispatcher reads it.
package app.settings;

public final class KeyEventTask {
    public MediaSessionImpl session;
    public Object pending;
}
