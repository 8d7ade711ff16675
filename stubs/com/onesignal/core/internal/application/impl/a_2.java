// Stand-in for the OneSignal push SDK, which is not served here: the calls run and deliver nothing.
package com.onesignal.core.internal.application.impl;

/** A step of the push SDK's app-state tracking; nothing makes one here. */
public class a_2 {

    /** Runs the pending step; no app-state tracking happens here. */
    public static void b(a_2 service, Runnable runnable, a_2 other) {
        runnable.run();
    }
}
