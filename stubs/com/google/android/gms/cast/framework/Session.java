// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

/** A connection to a cast device; none is ever made here, so no instance exists. */
public abstract class Session {

    public abstract boolean isConnected();
}
