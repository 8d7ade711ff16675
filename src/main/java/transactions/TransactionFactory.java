package transactions;

import android.view.SurfaceControl;

/** Creates surface transactions. */
public final class TransactionFactory {
    private TransactionFactory() {
    }

    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
