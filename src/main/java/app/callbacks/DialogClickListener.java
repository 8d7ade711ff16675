/*
 * Click listener for dialog buttons that dismisses the dialog through DialogHelper and, for most
 * types, also finishes the activity held by a ConnectionCheckCallback. The type set at
 * construction picks the branch on each click.
 */
package app.callbacks;

import android.view.View;

import connection.ConnectionCheckCallback;

import lantevik.streambox.activity.DialogActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final ConnectionCheckCallback holder;

    public DialogClickListener(ConnectionCheckCallback holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    /** Types 23 and 24 close a dialog shown over another screen; they need no holder. */
    public DialogClickListener(int type) {
        this(null, type);
    }

    @Override
    public void onClick(View view) {
        // Any type other than 23 or 24 needs a non-null holder whose activity is a DialogActivity,
        // or the field access or cast throws after the dialog is already dismissed.
        switch (type) {
            case 23:
            case 24: {
                DialogHelper.dismissDialog();
                return;
            }
            case 0: {
                DialogHelper.dismissDialog();
                ((DialogActivity) holder.activity).finish();
                return;
            }
            default: {
                DialogHelper.dismissDialog();
                ((DialogActivity) holder.activity).finish();
                return;
            }
        }
    }
}
