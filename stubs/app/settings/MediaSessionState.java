// Stand-in: media3-session's MediaSessionLegacyStub side of a session (shrunk): the compat session
// and the callback told of a player switch, as the dispatcher reads them.
package app.settings;

import android.os.RemoteException;

public final class MediaSessionState {

    public interface ControllerCallback {
        void onPlayerChanged(int sequence, MediaControllerCompat newPlayer) throws RemoteException;
    }

    public static final class SessionCompat {
        public Object impl;
    }

    public SessionCompat sessionCompat;
    public ControllerCallback controllerCallback;
}
