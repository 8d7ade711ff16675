// Stand-in: media3-session's ConnectedControllersManager (shrunk), in the shape the dead dispatcher
// cases call; no controller ever connects here.
package controllers;

import app.settings.PlaylistItem;

public final class ConnectedControllers {

    public PlaylistItem findController(Object key) {
        return null;
    }

    public void removeController(PlaylistItem controller) {
    }

    public void disconnect(PlaylistItem controller) {
    }
}
