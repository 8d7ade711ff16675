// Stand-in: a media3 helper (shrunk) that creates the platform's SurfaceSyncGroup for a surface
// resize.
package player;

import android.window.SurfaceSyncGroup;

public final class SyncGroups {
    private SyncGroups() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
