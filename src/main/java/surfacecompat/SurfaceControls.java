package surfacecompat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Surface control helpers. */
public final class SurfaceControls {
    private SurfaceControls() {
    }

    /** Applies transaction together with the next frame drawn on root. */
    public static void applyOnDraw(AttachedSurfaceControl root, SurfaceControl.Transaction transaction) {
        root.applyTransactionOnDraw(transaction);
    }
}
