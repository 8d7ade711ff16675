// Stand-in: a DRM session acquired ahead of playback for one media source (media3's preacquired session reference).
package sources;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class PendingMediaSource {
    public final MediaSourceManager manager;
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public DrmSession session;
    public boolean released;

    public PendingMediaSource(MediaSourceManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }

    /** Gives the session back and stops holding it. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        if (session != null) {
            session.release(eventDispatcher);
        }
        manager.pendingReferences.remove(this);
    }
}
