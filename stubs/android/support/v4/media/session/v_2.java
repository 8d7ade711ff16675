// Stand-in: the shrunk androidx.media MediaSessionCompat API 21 implementation; holds the
// platform MediaSession that the calls are handed on to.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public final class v_2 {

    public final MediaSession a;

    public v_2(MediaSession session) {
        this.a = session;
    }
}
