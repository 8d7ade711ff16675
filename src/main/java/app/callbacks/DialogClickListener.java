package app.callbacks;

import android.view.View;

import connection.ConnectionCheckCallback;

import lantevik.streambox.activity.DialogActivity;

/**
 * Closes the dialog and then the DialogActivity; both type values behave the same.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final ConnectionCheckCallback holder;

    public DialogClickListener(ConnectionCheckCallback holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                DialogHelper.dismissDialog();
                ((DialogActivity) holder.activity).dismissActivity();
                return;
            }
            default: {
                DialogHelper.dismissDialog();
                ((DialogActivity) holder.activity).dismissActivity();
                return;
            }
        }
    }
}
