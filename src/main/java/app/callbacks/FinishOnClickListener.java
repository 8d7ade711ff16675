/*
 * Closes the DialogHelper dialog and then finishes the given activity on each click. Every kind,
 * listed or not, takes this same path.
 */
package app.callbacks;

import android.view.View;

import lantevik.streambox.activity.DialogActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogActivity activity;

    public FinishOnClickListener(DialogActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0, 1, 2, 3, 4, 5:
            default:
                // The dialog is dismissed before the activity is finished.
                DialogHelper.dismissDialog();
                activity.finish();
                break;
        }
    }
}
