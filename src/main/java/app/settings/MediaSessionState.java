package app.settings;

import android.os.RemoteException;

/** Platform-facing half of the session: the compat session and the callback told of player changes. */
public final class MediaSessionState {

    /** Told when the session's player is replaced. */
    public interface ControllerCallback {
        void onPlayerChanged(int sequence, MediaControllerCompat newPlayer) throws RemoteException;
    }

    /** The compat session; impl holds the platform session. */
    public static final class SessionCompat {
        public final Object impl;

        public SessionCompat(Object impl) {
            this.impl = impl;
        }
    }

    public final SessionCompat sessionCompat;
    public final ControllerCallback controllerCallback;

    public MediaSessionState(SessionCompat sessionCompat, ControllerCallback controllerCallback) {
        this.sessionCompat = sessionCompat;
        this.controllerCallback = controllerCallback;
    }
}
