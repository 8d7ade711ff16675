// Stand-in: media3-session's ConnectedControllersManager entry (shrunk): a controller under its key.
package app.settings;

public final class PlaylistItem {
    public Object key;
}
