// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;

/** The app's cast state: one shared instance whose session manager never starts a session. */
public class CastContext {

    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    /**
     * The context is ignored here; the Cast SDK reads the app's OptionsProvider through it.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
