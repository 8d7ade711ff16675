// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/** Keeps the session listeners; with no cast device, no session starts and none is told. */
public class SessionManager {

    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

    /**
     * sessionClass is ignored here; the Cast SDK tells a listener only of sessions of that class.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }
}
