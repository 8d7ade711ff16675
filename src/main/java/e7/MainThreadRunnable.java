package e7;

import android.app.Dialog;

import app.callbacks.DialogHelper;

/**
 * Dialog work that must run on the main thread. Kind 3 closes the dialog DialogHelper tracks;
 * a dialog already gone or whose window has left is skipped.
 */
public final class MainThreadRunnable implements Runnable {

    public final int kind;

    public MainThreadRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read once, so the check and the dismiss act on the same dialog even if
        // DialogHelper.dialog changes meanwhile.
        Dialog dialog = DialogHelper.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached, e.g. its activity finished first.
            }
        }
    }
}
