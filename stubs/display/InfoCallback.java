// Stand-in: media3's surface resize sync of PlayerView (SurfaceSyncGroupCompatV34, shrunk): the sync
// group the dispatcher case sets. Only dead dispatcher cases read it.
package display;

import android.window.SurfaceSyncGroup;

public final class InfoCallback {
    public SurfaceSyncGroup syncGroup;
}
