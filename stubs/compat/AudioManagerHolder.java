// Stand-in: media3-session's legacy MediaSessionCompat.MediaSessionImplApi21 (shrunk): holds the
// platform media session.
package compat;

import android.media.session.MediaSession;

public final class AudioManagerHolder {
    public MediaSession session;
}
