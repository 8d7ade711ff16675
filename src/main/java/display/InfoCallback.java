package display;

import android.window.SurfaceSyncGroup;

/** Keeps the sync group that holds a surface resize in step with the window's next frame. */
public final class InfoCallback {
    /** The group of the sync in progress, or null. */
    public SurfaceSyncGroup syncGroup;

    /** Ends the sync in progress so the frame can be shown. */
    public void markSyncReady() {
        if (syncGroup != null) {
            syncGroup.markSyncReady();
            syncGroup = null;
        }
    }
}
