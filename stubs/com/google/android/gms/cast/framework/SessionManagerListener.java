// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

/** Told about a session's life; with no cast device, nothing is ever told. */
public interface SessionManagerListener<T extends Session> {

    /**
     * These bodies are empty defaults here; in the Cast SDK every method is abstract.
     */
    default void onSessionStarting(T session) {
    }

    default void onSessionStarted(T session, String sessionId) {
    }

    default void onSessionStartFailed(T session, int error) {
    }

    default void onSessionEnding(T session) {
    }

    default void onSessionEnded(T session, int error) {
    }

    default void onSessionResuming(T session, String sessionId) {
    }

    default void onSessionResumed(T session, boolean wasSuspended) {
    }

    default void onSessionResumeFailed(T session, int error) {
    }

    default void onSessionSuspended(T session, int reason) {
    }
}
