/*
 * Answers a button on a LauncherActivity dialog. Action 0 finishes the activity and any other
 * action runs checkAppState again. The button index passed to onClick is ignored; only the action
 * fixed at construction decides.
 */
package app.handlers;

import android.content.DialogInterface;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                this.activity.checkAppState();
                return;
            }
        }
    }
}
