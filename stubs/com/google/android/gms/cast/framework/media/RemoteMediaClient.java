// Stand-in for the Google Cast SDK, which is not served here: no cast device is ever found.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;

/** Plays media on the receiver of a session; no session exists here, so no instance exists. */
public abstract class RemoteMediaClient {

    /**
     * Returns void here; the Cast SDK's load returns a PendingResult.
     */
    public abstract void load(MediaInfo mediaInfo, MediaLoadOptions loadOptions);
}
