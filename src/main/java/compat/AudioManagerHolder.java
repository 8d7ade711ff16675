package compat;

import android.media.session.MediaSession;

/** Holds the platform media session behind the compat session. */
public final class AudioManagerHolder {
    public final MediaSession session;

    public AudioManagerHolder(MediaSession session) {
        this.session = session;
    }
}
