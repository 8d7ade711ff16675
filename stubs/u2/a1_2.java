// Stand-in: media3 SampleQueue's per-sample shared metadata (shrunk, private there); b is the
// served DrmSessionReference, released when the samples that share it are discarded.
package u2;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class a1_2 {
    public final DrmSessionManager.DrmSessionReference b;

    public a1_2(DrmSessionManager.DrmSessionReference b) {
        this.b = b;
    }
}
