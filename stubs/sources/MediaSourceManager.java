// Stand-in: DRM sessions for media sources; hands session handling on to media3's DrmSessionManager.
package sources;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MediaSourceManager {
    public final DrmSessionManager drmSessionManager;
    /** Number of prepare calls not yet matched by a release. */
    public int prepareCount;
    public Looper playbackLooper;
    /** References that hold a session acquired ahead of playback. */
    public final Set<PendingMediaSource> pendingReferences = new LinkedHashSet<>();

    public MediaSourceManager(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * Ignores the flag media3 uses to free preacquired sessions on retry.
     */
    public DrmSession acquireSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format, boolean unused) {
        drmSessionManager.setPlayer(looper, PlayerId.UNSET);
        return drmSessionManager.acquireSession(eventDispatcher, format);
    }
}
