package app.handlers;

import android.view.View;

/**
 * Runs a view action once the view has been laid out. Kind 1 gives the view the focus.
 */
public final class ViewRunnable implements Runnable {

    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 does nothing when run.
        if (kind == 1) {
            view.requestFocus();
        }
    }
}
