// Stand-in: a media3 helper (shrunk) that applies a transaction with the next frame; hands on to
// the platform's AttachedSurfaceControl.
package surfacecompat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceControls {
    private SurfaceControls() {
    }

    /** Applies transaction together with the next frame drawn on root. */
    public static void applyOnDraw(AttachedSurfaceControl root, SurfaceControl.Transaction transaction) {
        root.applyTransactionOnDraw(transaction);
    }
}
