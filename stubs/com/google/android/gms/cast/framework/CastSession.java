// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A session with a Cast receiver; none is ever made here, so no instance exists. */
public abstract class CastSession extends Session {

    public abstract RemoteMediaClient getRemoteMediaClient();
}
