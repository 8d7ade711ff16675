/*
 * Runs one of two follow-ups on a DialogActivity, chosen by the action fixed at construction.
 * Action 0 opens SingleStreamActivity and finishes the dialog activity; any other value opens
 * player selection.
 */
package app.handlers;

import android.content.Intent;

import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class DialogActionRunnable implements Runnable {

    public final int action;
    public final DialogActivity activity;

    public DialogActionRunnable(DialogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Intent intent = new Intent(this.activity, SingleStreamActivity.class);
                // If SingleStreamActivity is already in the task, the activities above it are
                // cleared instead of stacking another on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            default:
                DialogActivity.openSelectPlayer(this.activity);
                return;
        }
    }
}
