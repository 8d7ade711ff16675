/*
 * Click listener that closes the current dialog through DialogHelper and then runs the stored
 * ActionCallback.
 */
package app.callbacks;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int type;
    public final ActionCallback callback;

    public ConfirmClickListener(ActionCallback callback, String message, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Every type value takes the same path, and the dialog is dismissed before the callback
        // runs.
        switch (type) {
            case 0:
                DialogHelper.dismissDialog();
                this.callback.run();
                return;
            default:
                DialogHelper.dismissDialog();
                this.callback.run();
                return;
        }
    }
}
