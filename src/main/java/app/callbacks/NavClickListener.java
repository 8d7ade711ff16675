package app.callbacks;

import android.view.View;

/**
 * Runs the handler and dismisses the dialog; kind 0 runs the handler first,
 * other kinds dismiss first.
 */
public final class NavClickListener implements View.OnClickListener {
    public final VoidCallback2 handler;
    public final int kind;

    public NavClickListener(VoidCallback2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 runs the handler before dismissing, so it runs while the dialog is still shown.
        switch (kind) {
            case 0:
                handler.run();
                DialogHelper.dismissDialog();
                break;
            default:
                DialogHelper.dismissDialog();
                handler.run();
                break;
        }
    }
}
