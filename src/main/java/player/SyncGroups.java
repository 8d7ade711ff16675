package player;

import android.window.SurfaceSyncGroup;

/** Creates the sync groups used to resize the video surface in step with the window. */
public final class SyncGroups {
    private SyncGroups() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
