package app.settings;

/** One connected controller of the session, stored under its key. */
public final class PlaylistItem {
    public final Object key;
    public final ControllerInfo info;

    public PlaylistItem(Object key, ControllerInfo info) {
        this.key = key;
        this.info = info;
    }
}
