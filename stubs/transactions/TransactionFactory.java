// Stand-in: a media3 helper (shrunk) that creates the platform's SurfaceControl.Transaction.
package transactions;

import android.view.SurfaceControl;

public final class TransactionFactory {
    private TransactionFactory() {
    }

    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
