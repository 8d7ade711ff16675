/*
 * On each click, closes the DialogHelper dialog and then calls dismiss on the given Dismissable.
 */
package app.callbacks;

import android.view.View;

/**
 * Dismisses the dialog, then the handler.
 */
public final class DelegateClickListener implements View.OnClickListener {
    public final Dismissable handler;
    /**
     * Stored from the constructor, though both branches of onClick run the same two steps in the
     * same order.
     */
    public final int kind;

    public DelegateClickListener(Dismissable handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DialogHelper.dismissDialog();
                handler.dismiss();
                break;
            default:
                DialogHelper.dismissDialog();
                handler.dismiss();
                break;
        }
    }
}
